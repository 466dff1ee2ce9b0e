/*
 * Renders one application to a mission as a card: the provider's name, an optional short message,
 * the proposed rate, an escrow notice, a readable status and possibly an award button. The caller
 * decides through peutAttribuer whether awarding is offered and handles the click through
 * onAttribuer, so the card keeps no state of its own.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.repositories.CandidatureMission
import app.theme.AppColors
import app.ui.components.AppButtons
import app.ui.components.BrivaroCard

/** Carte d'une candidature : prestataire, message, tarif, statut et bouton d'attribution. */
@Composable
fun CarteCandidature(candidature: CandidatureMission, peutAttribuer: Boolean, onAttribuer: () -> Unit) {
    BrivaroCard {
        Column(Modifier.padding(16.dp)) {
            // A null provider name falls back to the generic label instead of leaving the header
            // empty.
            Text(candidature.nomProfessionnel ?: "Prestataire", color = AppColors.current().textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
            candidature.message?.let { message ->
                Text(message, color = AppColors.current().textSecondary, maxLines = 2, style = MaterialTheme.typography.bodySmall)
            }
            // The rate line appears only when a rate was proposed; the value is converted with
            // toLong before formatPrice formats it.
            candidature.tarifPropose?.let { tarif ->
                Text("Tarif proposé : ${formatPrice(tarif.toLong())}", color = AppColors.current().accent, style = MaterialTheme.typography.bodySmall)
            }
            // The escrow notice needs peutAttribuer and a sequestreRequis that is exactly true, so
            // null counts as false; it is also skipped when montantSequestre is null.
            if (peutAttribuer && candidature.sequestreRequis == true) {
                candidature.montantSequestre?.let { seq ->
                    Text("Attribuer bloque ${formatPrice(seq.toLong())} sur votre portefeuille jusqu'à la fin de la mission.", color = AppColors.current().textSecondary, style = MaterialTheme.typography.bodySmall)
                }
            }
            // Known status codes map to French labels, and any other code, such as a new server
            // value, is shown raw.
            val statutLibelle = when (candidature.statut) {
                "en_attente" -> "En attente de votre réponse"
                "acceptee" -> "Retenue"
                "refusee" -> "Non retenue"
                "retiree" -> "Retirée par le prestataire"
                else -> candidature.statut
            }
            Text(statutLibelle, color = AppColors.current().textSecondary, style = MaterialTheme.typography.labelSmall)
            // The same flag that gates the escrow notice gates the button, so the notice only
            // appears next to a button it describes.
            if (peutAttribuer) {
                Spacer(Modifier.height(8.dp))
                AppButtons.OutlineButton("Attribuer la mission", onAttribuer, fullWidth = true)
            }
        }
    }
}
