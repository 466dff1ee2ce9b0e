package etats

import androidx.compose.runtime.MutableState

/** An action on a screen's state; [kind] names it. 12: the city map's selected place is let go (its sheet closes). */
@Suppress("UNCHECKED_CAST")
class StateAction(val kind: Int, private val state: MutableState<*>) : () -> Unit {
    override fun invoke() {
        (state as MutableState<Any?>).value = null
    }
}
