package app.math

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.wallet.WalletSummary
import app.mapping.MoneyFormatter
import wallet.WalletCardState

/** The wallet's summary card (the glue `app.feature.ads.ScreenRouteLambda` 26 restarts it). */
object WalletScreens {
    /** « Solde disponible » over the balance and its currency. */
    @Composable
    @JvmStatic
    fun WalletCard(wallet: WalletSummary) = ClickableCard(Modifier.fillMaxWidth()) {
        Text("Solde disponible", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        Text("%,d %s".format(wallet.solde, wallet.devise).replace(',', ' '), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
    }

    /**
     * The balance, or « •••••• » while masked; a tap hands [onVisibilityChange] the other visibility;
     * « Envoyer » and « Recevoir » run [onSend] and [onReceive] (the glue `ComposeActionDispatcher` 11).
     */
    @Composable
    @JvmStatic
    fun walletCard(state: WalletCardState, onVisibilityChange: (Boolean) -> Unit, onSend: () -> Unit, onReceive: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = { onVisibilityChange(!state.soldeVisible) }) {
            Text("Solde disponible", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            Text(if (state.soldeVisible) MoneyFormatter.format(state.solde, state.devise) else "••••••", style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            Row {
                TextButton(onClick = onSend) { Text("Envoyer") }
                TextButton(onClick = onReceive) { Text("Recevoir") }
            }
        }
}
