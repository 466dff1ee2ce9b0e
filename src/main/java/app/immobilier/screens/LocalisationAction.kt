package app.immobilier.screens

import androidx.compose.runtime.MutableState

/** Closes the incident form once the incident is reported (kind 11). */
class LocalisationAction(val kind: Int, val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
