package app.fenveria.screens

import androidx.compose.runtime.MutableState

/**
 * A dismiss callback over one state. Kind 8 (a sheet or form closed once its action is done)
 * empties the state that holds what is shown.
 */
class DismissCallback(val kind: Int, val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        if (kind == 8) (state as MutableState<Any?>).value = null
    }
}
