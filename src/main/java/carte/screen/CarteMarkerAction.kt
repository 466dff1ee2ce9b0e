package carte.screen

import androidx.compose.runtime.State
import app.cart.SuperCarteScreen
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.feature.wallet.WalletUiState
import feature.wallet.screens.WalletWithdrawScreen

/**
 * Click actions of bar buttons that hand on their screen's [state] (the glue
 * `agriculture.screens.ScreenContentLambda`): 3, the short stays' map button, opens the map; 2, the
 * wallet dashboard sheet's « Retirer », the withdrawal of the balance its wallet state holds.
 */
class CarteMarkerAction(private val navigator: Navigator, private val state: State<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> navigator.push(WalletWithdrawScreen((state.value as WalletUiState).wallet?.solde ?: 0L))
            3 -> navigator.push(SuperCarteScreen)
        }
    }
}
