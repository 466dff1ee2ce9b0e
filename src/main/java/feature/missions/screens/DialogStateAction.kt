package feature.missions.screens

import androidx.compose.runtime.MutableState

/**
 * Closes the dialog that [state] shows, for the dialog buttons of several screens ([kind] tells
 * which caller built it): a flag goes back to false, a value the dialog was opened for to null.
 */
class DialogStateAction(private val kind: Int, private val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        val dialog = state as MutableState<Any?>
        dialog.value = if (dialog.value is Boolean) false else null
    }
}
