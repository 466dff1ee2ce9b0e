package navigation

import androidx.compose.runtime.MutableState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/** A callback that opens the screen it is given; [kind] names its caller. */
class NavigatorCallback(private val navigator: Navigator, val kind: Int) : (Any?) -> Unit {
    override fun invoke(screen: Any?) = navigator.push(screen as Screen)
}

/**
 * A callback that lets the selection in [state] go, then opens the screen it is given; [kind] names
 * its caller (2: the city map's place sheet, which closes as the place's page opens).
 */
@Suppress("UNCHECKED_CAST")
class NavigatorStateCallback(private val navigator: Navigator, private val state: MutableState<*>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(screen: Any?) {
        (state as MutableState<Any?>).value = null
        navigator.push(screen as Screen)
    }
}
