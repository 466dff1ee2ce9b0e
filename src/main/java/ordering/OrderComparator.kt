/*
 * Compares values by their Comparable ordering, ascending when order is 0 and descending for any
 * other value.
 */
package ordering

class OrderComparator(val order: Int): Comparator<Any> {
    override fun compare(s: Any?, t: Any?): Int {
        return when(order) {
            0 -> {
                (s as Comparable<Any>).compareTo(t as Comparable<Any>)
            }
            else -> {
                (t as Comparable<Any>).compareTo(s as Comparable<Any>)
            }
        }
    }
    /**
     * Returns the shared companion instance for the opposite direction instead of wrapping this
     * comparator.
     */
    override fun reversed(): Comparator<Any> {
        return when(order) {
            0 -> {
                REVERSED
            }
            else -> {
                NATURAL
            }
        }
    }
    companion object {
        val NATURAL=OrderComparator(0)
        val REVERSED=OrderComparator(1)
    }
}
