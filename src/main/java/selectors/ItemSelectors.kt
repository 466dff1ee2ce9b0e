package selectors

/** A lazy list's key of one item (the item's text); [kind] names the list. */
class ItemSelectors(val kind: Int) : (Any?) -> Any {
    override fun invoke(item: Any?): Any = item.toString()
}
