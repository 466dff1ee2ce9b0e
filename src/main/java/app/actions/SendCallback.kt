package app.actions

import androidx.compose.runtime.MutableState

/** Called once a post is sent (kind 9): the composer's flag goes down, which clears and closes it. */
class SendCallback(val kind: Int, val state: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
