package app.navigation

import cafe.adriel.voyager.navigator.Navigator

/** The back arrow of the top bars that glue draws for several parts ([kind] tells which bar): one step back. */
class NavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
