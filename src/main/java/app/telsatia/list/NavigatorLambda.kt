package app.telsatia.list

import cafe.adriel.voyager.navigator.Navigator

/**
 * Navigation step of the telsatia, booking, transport, messaging and diaspora bars (the glue
 * `app.actions2.ScreenContentLambda`) and of the ride tracking (kind 10, when the ride is gone:
 * back to the first screen). Kind 24, the conversations list's add button, opens the new
 * conversation screen, which no file holds.
 */
class NavigatorLambda(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2, 3, 6, 8, 11, 13, 25, 26, 28 -> navigator.pop()
            10 -> navigator.popUntilRoot()
        }
    }
}
