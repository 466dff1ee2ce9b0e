package feature.wallet.screens

import cafe.adriel.voyager.navigator.Navigator

/**
 * Back arrow of the wallet, emploi, savings and events top bars (the glue
 * `app.actions2.ScreenContentLambda`, `ScreenContent`, `ScreenContentLambda`): each [kind] they
 * pass pops the screen.
 */
class WalletQRNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5, 6, 8, 11, 13, 14, 17, 19, 23, 24, 25, 27, 28 -> navigator.pop()
        }
    }
}
