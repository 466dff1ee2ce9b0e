package app.airtime

/** The content type of a help list's rows: every row of [items] is of one type, its element's class. */
class ItemKeyLambda(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index]?.javaClass?.name
}
