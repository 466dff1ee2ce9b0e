package aide.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.ui.components.InfoRow

/** La carte des tarifs des pages d'aide : une ligne opération / frais. */
object FareCard {
    @Composable @JvmStatic
    fun FareRow(label: String, value: String) = InfoRow(label, value)

    /** Le titre de la carte au-dessus de ses tarifs. */
    @Composable @JvmStatic
    fun FareTitle(text: String) = Text(text, style = MaterialTheme.typography.titleSmall)
}
