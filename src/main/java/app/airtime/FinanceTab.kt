package app.airtime

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.InfoRow

/** Rows of the finance lists. */
object FinanceTab {
    /** A card that runs [onClick]: [title] with [value] on the right, [subtitle] below. */
    @Composable
    @JvmStatic
    fun financeRow(title: String, subtitle: String, value: String, onClick: () -> Unit) =
        ClickableCard(Modifier.fillMaxWidth(), onClick = onClick) {
            InfoRow(title, value)
            Text(subtitle, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
        }
}
