package keys

/** A lazy list's key at an index: the key of the item there. [kind] names the list. */
@Suppress("UNCHECKED_CAST")
class IndexedKeys(val kind: Int, private val items: List<*>, private val keyOf: Function1<*, *>) : (Int) -> Any {
    /** The same keys, the key function given before the items (glue `LambdaDispatcher` 12, 13, 15). */
    constructor(kind: Int, keyOf: Function1<*, *>, items: List<*>) : this(kind, items, keyOf)

    override fun invoke(index: Int): Any = (keyOf as (Any?) -> Any)(items[index])
}
