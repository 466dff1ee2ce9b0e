package app.diaspora.ui

import app.navigation.screens.PayerScreen
import app.navigation.screens.ServicesFideliteScreen
import app.navigation.screens.WalletCarteScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Click action of the wallet and diaspora top bars (the glue `app.actions2.ScreenContentLambda`):
 * each [kind] its bar passes is the back arrow, which pops the screen. The wallet dashboard's
 * kinds 19–21 (its sheet's actions) open the card, loyalty and the payment of a code.
 */
class NavigationCallback(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 2, 3, 9, 10, 11, 14, 17 -> navigator.pop()
            19 -> navigator.push(WalletCarteScreen.INSTANCE)
            20 -> navigator.push(ServicesFideliteScreen.INSTANCE)
            21 -> navigator.push(PayerScreen.INSTANCE)
        }
    }
}
