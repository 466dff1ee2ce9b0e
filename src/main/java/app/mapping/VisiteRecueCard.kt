package app.mapping

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.theme.AppColors
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.VisiteRecue

/**
 * A visit asked for one of my properties: the property, the visitor and the date; a tap runs
 * [onClick], and while it is still asked « Accepter »/« Refuser » hand the answer to [onDecision].
 */
@Composable
fun visiteRecueCard(visite: VisiteRecue, onClick: () -> Unit, onDecision: (Boolean, String?) -> Unit) = ClickableCard(onClick = onClick) {
    Text(visite.bienTitre ?: "Bien", color = AppColors.current().textPrimary)
    Text(listOfNotNull(visite.visiteurPrenom, visite.visiteurNom, visite.dateVisite).joinToString(" · "), color = AppColors.current().textSecondary)
    if (visite.statut == "demandee") Row {
        TextButton(onClick = { onDecision(true, null) }) { Text("Accepter") }
        TextButton(onClick = { onDecision(false, null) }) { Text("Refuser") }
    }
}
