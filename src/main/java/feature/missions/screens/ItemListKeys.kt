package feature.missions.screens

/** The key of row [Int] of a lazy list of [items] ([kind] tells which list): what [keyOf] gives for its element. */
class ItemListKeys(private val kind: Int, private val items: List<*>, private val keyOf: (Any?) -> Any) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
