package app.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.theme.AppColors

/** A figure under its label (the finance dashboard's summary), and the amounts as it writes them. */
object InscriptionComponents {
    @Composable
    fun StatItem(label: String, value: String, modifier: Modifier = Modifier) {
        Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
            Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold, color = AppColors.current().textPrimary)
            Text(label, style = MaterialTheme.typography.labelSmall, color = AppColors.current().textSecondary)
        }
    }

    /** Digits grouped by three (« 12 500 »), without the currency. */
    fun formatAmount(amount: Long): String = CurrencyFormatter.grouper(amount)
}
