package app.diaspora.ui

import cafe.adriel.voyager.navigator.Navigator

/**
 * Click action of the wallet and diaspora top bars (the glue `app.actions2.ScreenContentLambda`):
 * each [kind] its bar passes is the back arrow, which pops the screen. The wallet dashboard's
 * kinds 19–21 (its bottom sheet's actions) name screens no file holds.
 */
class NavigationCallback(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2, 3, 9, 10, 11, 14, 17 -> navigator.pop()
        }
    }
}
