package feature.abonnement.plans

import androidx.compose.runtime.MutableState

/**
 * Shared action on a filter [state]; [kind] selects it. Kinds 5 and 6 (the « Toutes » and « Toute
 * région » chips of the glue aide.screens.ComposableContentLambda2, slots 15 and 16) clear the
 * filter. Kind 4 (the free consultation asked in app.conversation.state.ActionInvoker) marks it asked
 * once it is booked. Kind 3 (the doctors' search, in app.actions2.ScreenActions) is told by no file.
 */
class PlansActionHandler(private val kind: Int, state: MutableState<*>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    private val state = state as MutableState<Any?>

    override fun invoke() {
        when (kind) {
            4 -> state.value = true
            5, 6 -> state.value = null
            else -> throw IllegalArgumentException("PlansActionHandler kind $kind")
        }
    }
}
