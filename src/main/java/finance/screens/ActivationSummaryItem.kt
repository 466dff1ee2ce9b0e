/*
 * Displays an Activation as a clipped, padded card. Its type and status codes become display text
 * through lookup maps on CartePositionController, and both amounts go through that object's
 * formatAmount. Nothing is computed here beyond those lookups, so the card shows whatever values
 * the Activation carries.
 */
package finance.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.brivaro.app.data.finance.Activation

import app.theme.AppShapes
import app.theme.AppTheme

// Summary card: type, description, total, paid amount and status
@Composable
fun ActivationSummaryItem(activation: Activation) {
    // Clipping before the background gives the fill the medium shape's corners. Applying padding
    // last keeps the 20dp inside the coloured area.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(AppShapes.medium)
            .background(AppTheme.colors.cardBackground)
            .padding(20.dp),
    ) {
        Column {
            // An unknown type code falls back to the raw code string, so a missing label still
            // shows something.
            Text(CartePositionController.typeLabels[activation.type] ?: activation.type, style = MaterialTheme.typography.headlineSmall, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            // A type without a description yields an empty Text, but the 8dp and 16dp spacers
            // around it remain and leave a gap.
            Text(CartePositionController.typeDescriptions[activation.type] ?: "", style = MaterialTheme.typography.bodyMedium, color = AppTheme.colors.textSecondary)
            Spacer(Modifier.height(16.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                // Formatting is delegated to formatAmount. The code GNF is appended as a fixed
                // suffix rather than taken from the activation.
                Column { Text("Montant total", style = MaterialTheme.typography.labelSmall, color = AppTheme.colors.textMuted); Text("${CartePositionController.formatAmount(activation.montantTotal)} GNF", style = MaterialTheme.typography.titleMedium, color = AppTheme.colors.accent, fontWeight = FontWeight.Bold) }
                Column { Text("Payé", style = MaterialTheme.typography.labelSmall, color = AppTheme.colors.textMuted); Text("${CartePositionController.formatAmount(activation.montantPaye)} GNF", style = MaterialTheme.typography.titleMedium, color = AppTheme.colors.success, fontWeight = FontWeight.Bold) }
                // Status falls back to the raw statut value when it has no label.
                Column { Text("Statut", style = MaterialTheme.typography.labelSmall, color = AppTheme.colors.textMuted); Text(CartePositionController.statusLabels[activation.statut] ?: activation.statut, style = MaterialTheme.typography.titleMedium, color = AppTheme.colors.textPrimary, fontWeight = FontWeight.Bold) }
            }
        }
    }
}
