package app.airtime

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [selector] gives for its element. */
class ListItemKey(private val selector: (Any?) -> Any?, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}

/** The content type of a lazy list's rows: its element's class. */
class ListItemContentType(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass?.name
}
