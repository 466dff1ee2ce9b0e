package booktypes

/** A book list's content type at an index: none given, so every row shares one type. */
class BookTypes(private val books: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
