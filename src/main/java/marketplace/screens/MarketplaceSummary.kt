package marketplace.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes du récapitulatif d'une commande du marché. */
object MarketplaceSummary {
    @Composable @JvmStatic
    fun SummaryLine(label: String, value: String) = InfoRow(label, value)
}
