package app.cart

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [selector] gives for its element. */
class ListItemKeyLambda(private val kind: Int, private val selector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(items[index])!!
}
