package bookkeys

/** A book list's key at an index: [keyOf] the book there; [kind] names the list. */
@Suppress("UNCHECKED_CAST")
class BookKeys(val kind: Int, private val keyOf: Function1<*, *>, private val books: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (keyOf as (Any?) -> Any)(books[index])
}
