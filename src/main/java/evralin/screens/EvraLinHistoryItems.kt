package evralin.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.SectionTitle
import app.ui.components.formatMontant
import com.brivaro.app.data.repositories.BridgeTransactionHistorique
import com.brivaro.app.data.repositories.GuichetStatsReponse

/** The counter's statistics above its history: today's sales, all sales, cashed in and commissions. */
@Composable
fun GuichetStatsHeader(stats: GuichetStatsReponse) {
    ClickableCard(Modifier.fillMaxWidth()) {
        Text("Ventes du jour : ${stats.ventesJour}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(
            "${stats.totalVentes} ventes · encaissé ${formatMontant(stats.totalEncaisse)} · commissions ${formatMontant(stats.totalCommissions)}",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.current().textSecondary,
        )
    }
}

/** A transfer of the history: its reference, the numbers and the amount received. */
@Composable
fun EvraLinHistoryItem(item: BridgeTransactionHistorique) {
    ClickableCard(Modifier.fillMaxWidth()) {
        Text("${item.reference} · ${item.statut}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text(
            "${item.numeroSource} → ${item.numeroDest} · ${formatMontant(item.montantDest)}",
            style = MaterialTheme.typography.bodySmall,
            color = AppColors.current().textSecondary,
        )
    }
}

/** The history list's fixed rows (the glue's calls on the compiled holder `EvraLinComposables` point here). */
object EvraLinSingletons {
    val historyHeader: @Composable LazyItemScope.() -> Unit = { SectionTitle("Historique") }
    val historyEmpty: @Composable LazyItemScope.() -> Unit = { EmptyState(texte = "Aucune opération") }
}
