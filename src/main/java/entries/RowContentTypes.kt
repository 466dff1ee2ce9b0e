package entries

/** A lazy list's content type at an index: none given, so every row shares one type; [kind] names the list. */
class RowContentTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
