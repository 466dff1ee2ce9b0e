/*
 * Lays out the wallet's two actions side by side, 8 dp apart, with only the send action tied to
 * the loading flag.
 */
package wallet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.ui.components.AppButtons
import com.brivaro.app.feature.wallet.WalletUiState

/** The wallet's « Envoyer » ([onSend]) and « Recevoir » ([onReceive]), held back while [state] loads. */
@Composable
fun walletButtons(state: WalletUiState, onSend: () -> Unit, onReceive: () -> Unit) =
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Recevoir stays enabled while loading; only Envoyer is disabled while state.isLoading is
        // true.
        AppButtons.PrimaryButton("Envoyer", onSend, enabled = !state.isLoading)
        AppButtons.SecondaryButton("Recevoir", onReceive)
    }
