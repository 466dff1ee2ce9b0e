package app.telsatia.list

/** The content type of row [Int] of a lazy list of [items] ([kind] tells which list): none, as `items(list)` gives by default. */
class ListIndexLambda(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
