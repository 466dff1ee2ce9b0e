package feature.wallet.dashboard

import app.navigation.screens.EmploiMesCandidatures1Screen
import app.navigation.screens.EmploiNouvelleOffre1Screen
import app.navigation.screens.QrScannerScreen
import app.navigation.screens.WalletConversionScreen
import app.navigation.screens.WalletLitigesScreen
import app.navigation.screens.WalletQrReceiveScreen
import cafe.adriel.voyager.navigator.Navigator

/**
 * The wallet dashboard's last four quick actions (0–3) and the Emploi top bars' icons: my
 * applications (15) and publishing an offer (20).
 */
class DashboardNavigatorAction(private val navigator: Navigator, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navigator.push(QrScannerScreen.INSTANCE)
            1 -> navigator.push(WalletQrReceiveScreen.instance)
            2 -> navigator.push(WalletConversionScreen.INSTANCE)
            3 -> navigator.push(WalletLitigesScreen.INSTANCE)
            15 -> navigator.push(EmploiMesCandidatures1Screen.instance)
            20 -> navigator.push(EmploiNouvelleOffre1Screen.instance)
        }
    }
}
