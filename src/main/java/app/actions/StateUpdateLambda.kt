package app.actions

import androidx.compose.runtime.MutableState

/**
 * Shared callback that writes the value it receives into [state]; [kind] selects the value. Kind 21
 * (the payment-method dropdown of the glue aide.screens.ComposableContentLambda2, slot 0) is the one
 * any file builds: it keeps the index picked.
 */
class StateUpdateLambda(
    private val kind: Int,
    state: MutableState<*>,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke(p1: Any?) {
        when (kind) {
            21 -> state.value = p1 as Int
            else -> throw IllegalArgumentException("StateUpdateLambda kind $kind")
        }
    }
}
