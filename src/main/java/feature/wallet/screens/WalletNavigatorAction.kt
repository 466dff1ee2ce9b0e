package feature.wallet.screens

import app.navigation.screens.WalletHistoryScreen
import app.navigation.screens.WalletQrPayScreen
import app.navigation.screens.WalletReceiveScreen
import app.navigation.screens.WalletSendScreen
import app.navigation.screens.WalletTopupScreen
import cafe.adriel.voyager.navigator.Navigator

/** The wallet dashboard's first five quick actions (25–29), in `DashboardComposables.QuickActions`' order. */
class WalletNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            25 -> navigator.push(WalletSendScreen.instance)
            26 -> navigator.push(WalletReceiveScreen.instance)
            27 -> navigator.push(WalletTopupScreen.instance)
            28 -> navigator.push(WalletQrPayScreen.INSTANCE)
            29 -> navigator.push(WalletHistoryScreen.INSTANCE)
        }
    }
}
