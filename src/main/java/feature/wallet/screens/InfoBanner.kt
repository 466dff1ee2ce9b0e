package feature.wallet.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.theme.AppShapes

/** Bandeau d'information : fond teinté de la couleur primaire et le texte [message]. */
@Composable
fun InfoBanner(message: String) {
    val primaire = AppColors.current().primary
    Text(message, Modifier.fillMaxWidth().background(primaire.copy(alpha = 0.12f), AppShapes.small).padding(12.dp), color = primaire, style = MaterialTheme.typography.bodyMedium)
}

/** Bandeau de succès : fond teinté de la couleur de succès et le texte [message]. */
@Composable
fun SuccessBanner(message: String) {
    val succes = AppColors.current().success
    Text(message, Modifier.fillMaxWidth().background(succes.copy(alpha = 0.12f), AppShapes.small).padding(12.dp), color = succes, style = MaterialTheme.typography.bodyMedium)
}
