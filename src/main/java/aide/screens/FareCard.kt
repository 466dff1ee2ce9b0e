package aide.screens

import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** La carte des tarifs des pages d'aide : une ligne opération / frais. */
object FareCard {
    @Composable @JvmStatic
    fun FareRow(label: String, value: String) = InfoRow(label, value)
}
