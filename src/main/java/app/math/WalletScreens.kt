package app.math

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.wallet.WalletSummary

/** The wallet's summary card (the glue `app.feature.ads.ScreenRouteLambda` 26 restarts it). */
object WalletScreens {
    /** « Solde disponible » over the balance and its currency. */
    @Composable
    @JvmStatic
    fun WalletCard(wallet: WalletSummary) = ClickableCard(Modifier.fillMaxWidth()) {
        Text("Solde disponible", style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        Text("%,d %s".format(wallet.solde, wallet.devise).replace(',', ' '), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
    }
}
