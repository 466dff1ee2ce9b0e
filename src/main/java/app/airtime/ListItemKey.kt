package app.airtime

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [selector] gives for its element. */
class ListItemKey(private val selector: (Any?) -> Any?, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}

/** The content type of a lazy list's rows, under the glue's names: its element's class. */
typealias ListItemContentType = ItemKeyLambda
