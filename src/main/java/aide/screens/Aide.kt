package aide.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard

object Aide {
    /** A product of the Islamic-finance guide: its icon, title and description; a tap runs [onClick]. */
    @Composable @JvmStatic
    fun financeCard(option: AideFinanceState, onClick: () -> Any?) = ClickableCard(Modifier.fillMaxWidth(), onClick = { onClick() }) {
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(option.icone, null, Modifier.size(28.dp), tint = AppColors.current().accentColor)
            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(option.titre, style = MaterialTheme.typography.titleSmall)
                Text(option.description, style = MaterialTheme.typography.bodySmall, color = AppColors.current().textSecondary)
            }
        }
    }
}
