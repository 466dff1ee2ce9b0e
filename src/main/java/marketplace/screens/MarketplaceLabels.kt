package marketplace.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.theme.AppColors

/** Un libellé du marché au-dessus de sa valeur. */
object MarketplaceLabels {
    @Composable @JvmStatic
    fun MarketplaceLabel(label: String, value: String) = Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A status sent as an enum's name (« en_cours », « REMBOURSE ») as a label: « En cours », « Rembourse ». */
fun enumLabel(valeur: String): String = valeur.replace('_', ' ').lowercase().replaceFirstChar { it.uppercase() }
