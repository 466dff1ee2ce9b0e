/*
 * Draws one property alert as a card: title, optional message and a delete button on the left, an
 * on/off switch on the right. The card holds no state, so the switch shows alerte.actif and a flip
 * only reaches the caller through onToggle.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import com.brivaro.app.data.immobilier.AlerteImmobilier

/** Une alerte : son libellé, son message, l'interrupteur d'activation et la suppression. */
@Composable
fun CarteAlerte(alerte: AlerteImmobilier, onToggle: (Boolean) -> Unit, onSupprimer: () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the text column take whatever width the switch leaves.
            Column(Modifier.weight(1f)) {
                Text(alerte.libelle, fontWeight = FontWeight.SemiBold, color = AppColors.TextPrimary)
                alerte.message?.let { Text(it, color = AppColors.TextSecondary) }
                TextButton(onClick = onSupprimer) { Text("Supprimer l'alerte", color = AppColors.Error) }
            }
            // The switch moves only when the caller supplies an alert with the new actif value.
            Switch(checked = alerte.actif, onCheckedChange = onToggle)
        }
    }
}
