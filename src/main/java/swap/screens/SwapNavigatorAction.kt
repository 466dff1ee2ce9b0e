package swap.screens

import cafe.adriel.voyager.navigator.Navigator

/**
 * Back action of the cash swap screens' top bars (glue `app.feature.ads.ScreenContent`): every
 * [kind] they pass (0, 5, 7) pops the screen.
 */
class SwapNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navigator.pop()
    }
}
