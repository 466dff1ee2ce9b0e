package app.evenements.creer

import cafe.adriel.voyager.navigator.Navigator

/** The back arrow of the top bars that the glue builds with it, and the step back once an activation is sent: every caller pops. */
class ActivationNavigationAction(val navigator: Navigator, val index: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
