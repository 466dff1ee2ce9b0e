package finance.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors

/**
 * Contenu du bouton « Historique » : icône suivie du libellé.
 */
internal val HistoryButtonContent: @Composable RowScope.() -> Unit = {
    Icon(
        Icons.Default.History,
        null,
        modifier = Modifier.size(16.dp),
        tint     = AppColors.current().accent
    )
    Spacer(Modifier.width(6.dp))
    Text("Historique", color = AppColors.current().accent)
}
