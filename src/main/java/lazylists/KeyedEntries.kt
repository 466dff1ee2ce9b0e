package lazylists

/** A lazy list's key at an index: [keySelector] of the item there; [kind] names the list. */
@Suppress("UNCHECKED_CAST")
class KeyedEntries(private val keySelector: Function1<*, *>, val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = (keySelector as (Any?) -> Any)(items[index])
}

/** A lazy list's content type at an index: none given, so every row shares one type. */
class EntryTypes(private val items: List<*>, val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
