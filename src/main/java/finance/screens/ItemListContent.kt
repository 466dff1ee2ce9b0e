package finance.screens

/** The content type of a lazy list's rows: every row of [items] is of one type, its element's class. */
class ItemListContent(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass?.name
}
