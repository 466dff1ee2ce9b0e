package app.immobilier.screens

import androidx.compose.runtime.MutableState

/** Closes a dialog once its request went through (kind 1: a check-out; 2: a new alert). */
class DialogDismissAction(val kind: Int, val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
    }
}
