package app.cart

/** The key of a lazy list's row: what [keySelector] gives for the element at that index of [items]. */
class ItemKeyFactory(private val kind: Int, private val keySelector: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keySelector(items[index]) as Any
}

/** The name the home's category row gives this key factory. */
typealias ItemKeyLambda = ItemKeyFactory
