package marketscreen

/** A lazy list's content type at an index: none given, so every row shares one type. */
class ItemContentTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
