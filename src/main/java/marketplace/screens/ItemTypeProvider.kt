package marketplace.screens

/**
 * The content type of row [Int] of [items] in a lazy list or grid ([kind] tells which list): none,
 * as `items(list)` gives by default.
 */
class ItemTypeProvider(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
