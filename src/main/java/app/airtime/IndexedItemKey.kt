package app.airtime

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [keyOf] gives for its element. */
class IndexedItemKey(private val keyOf: (Any?) -> Any, private val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}

/** The content type of a row of those lists: none, as `items(list)` gives by default. */
typealias IndexedItemContentType = marketplace.screens.ItemTypeProvider
