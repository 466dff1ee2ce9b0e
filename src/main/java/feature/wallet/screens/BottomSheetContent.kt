package feature.wallet.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TextButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.brivaro.app.feature.wallet.WalletViewModel
import org.koin.compose.koinInject
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.formatMontant
import app.ui.compat.composeIn

/** The wallet's bottom sheets. */
object BottomSheetContent {
    /** What was spent today and this month against the wallet's limits; a limit not known shows the amount alone. */
    @Composable
    fun showLimits(dayUsed: Long, dayLimit: Long?, monthUsed: Long, monthLimit: Long?) {
        LimitRow("Aujourd'hui", dayUsed, dayLimit)
        LimitRow("Ce mois-ci", monthUsed, monthLimit)
    }

    /** The limits sheet restarted without arguments (the glue `aide.screens.ScreenContentLambda` 6): my wallet's, loaded. */
    @Composable @JvmStatic
    fun BottomSheet() {
        val modele = koinInject<WalletViewModel>()
        val etat by modele.state.collectAsState()
        LaunchedEffect(modele) { modele.loadWallet() }
        showLimits(etat.dayUsed, etat.wallet?.limiteJournaliere, etat.monthUsed, etat.wallet?.limiteMensuelle)
    }

    /**
     * The wallet dashboard's sheet of actions (the glue `agriculture.screens.ScreenContentLambda` 1, as
     * compiled code calls it, [composer] last): the balance, then the pages no other entry of the
     * dashboard opens: the card, loyalty, paying a code, and the withdrawal of that balance.
     */
    fun show(solde: Long, onCarte: () -> Unit, onFidelite: () -> Unit, onCode: () -> Unit, onRetrait: () -> Unit, composer: Composer, changed: Int) =
        composeIn(composer, changed) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text("Solde : ${formatMontant(solde)}", color = AppColors.current().textPrimary, style = MaterialTheme.typography.titleMedium)
                TextButton(onCarte) { Text("Ma carte Brivaro") }
                TextButton(onFidelite) { Text("Fidélité") }
                TextButton(onCode) { Text("Payer un code") }
                TextButton(onRetrait) { Text("Retirer") }
            }
        }

    @Composable
    private fun LimitRow(label: String, used: Long, limit: Long?) {
        Text("$label : ${formatMontant(used)}" + (limit?.let { " / ${formatMontant(it)}" } ?: ""), color = AppColors.current().textPrimary, style = MaterialTheme.typography.bodySmall)
        if (limit != null && limit > 0) LinearProgressIndicator(progress = { (used.toFloat() / limit).coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth())
    }
}
