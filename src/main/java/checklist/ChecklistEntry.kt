package checklist

/** A line of the chip page's progress list: its [id], what was done ([label]) and a [detail] (also `screens.ChipEntry`). */
data class ChecklistEntry(val id: String, val label: String, val detail: String?)

/** Keys of progress lines. */
object KeyFormat {
    /** The key of a numbered line: [prefix] then [index] (`groupe11`). */
    fun withIndex(index: Int, prefix: String): String = prefix + index
}
