package app.telsatia.ui

/** The content type of a lazy list's rows ([kind] tells which list): its element's class. */
class IndexedContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass?.name
}
