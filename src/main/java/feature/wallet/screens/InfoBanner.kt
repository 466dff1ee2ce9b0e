package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes

/** Bandeau d'information : fond teinté de la couleur d'information, icône et [message]. */
@Composable
fun InfoBanner(message: String, modifier: Modifier = Modifier) {
    val info = AppColors.current().info
    Row(
        modifier = modifier.fillMaxWidth().background(info.copy(alpha = 0.12f), AppShapes.small).padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Outlined.Info, contentDescription = null, tint = info)
        Text(message, style = MaterialTheme.typography.bodyMedium, color = AppColors.current().textPrimary)
    }
}
