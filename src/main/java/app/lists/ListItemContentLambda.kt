package app.lists

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [keyOf] gives for its element. */
class ListItemContentLambda(private val kind: Int, private val keyOf: (Any?) -> Any, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
