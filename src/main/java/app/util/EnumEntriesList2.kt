/*
 * Presents an enum entries array as a list whose lookups use each constant's ordinal as its index,
 * taking one array read instead of a scan.
 */
package app.util

import java.io.Serializable
import wb.AbstractList

internal class EnumEntriesList2<T : Enum<T>>(private val entries: Array<T>) : AbstractList<T>(), EnumEntriesList<T>, Serializable {
    override val size: Int
        get() = entries.size

    override fun get(ordinal: Int): T {
        checkElementIndex(ordinal, entries.size)
        return entries[ordinal]
    }

    override fun contains(element: T): Boolean {
        // Check by ordinal
        return entries.getOrNull(element.ordinal) === element
    }

    /**
     * For ordinal 2 this returns 2 only when entries[2] is that same constant, and an ordinal
     * beyond the array gives -1.
     */
    override fun indexOf(element: T): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    override fun lastIndexOf(element: T): Int = indexOf(element)
}
