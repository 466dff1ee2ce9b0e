package app.immobilier.screens

import cafe.adriel.voyager.navigator.Navigator

/** The back arrow of the top bars that `ScreenContentLambda` draws ([kind] tells which bar): one step back. */
class ScreenBackAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
