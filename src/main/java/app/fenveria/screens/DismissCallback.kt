package app.fenveria.screens

import androidx.compose.runtime.MutableState

/**
 * A dismiss callback over one state. Kinds 8 and 15 (a sheet or form closed once its action is
 * done) empty the state that holds what is shown; 2 and 3 (a comment or message sent) empty the field.
 */
class DismissCallback(val kind: Int, val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        when (kind) {
            8, 15 -> (state as MutableState<Any?>).value = null
            2, 3 -> (state as MutableState<Any?>).value = ""
        }
    }
}
