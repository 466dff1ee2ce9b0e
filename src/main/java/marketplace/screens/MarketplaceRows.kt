package marketplace.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** Les lignes libellé / valeur du marché. */
object MarketplaceRows {
    @Composable @JvmStatic
    fun MarketplaceRow(label: String, value: String) = InfoRow(label, value)
}
