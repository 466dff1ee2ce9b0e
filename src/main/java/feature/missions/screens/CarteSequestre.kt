/*
 * Shows an escrow record as a card: a heading chosen from its status, the amount blocked at award
 * time, then a breakdown that depends on that status. While blocked it gives the expected net
 * amount and commission, once paid out the amount paid and commission taken, and once returned the
 * refunded amount.
 */
package feature.missions.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.brivaro.app.data.repositories.SequestreOffre
import app.theme.AppColors
import app.ui.components.BrivaroCard

/** Détail du séquestre : montant bloqué et répartition selon le statut. */
@Composable
fun CarteSequestre(sequestre: SequestreOffre) {
    BrivaroCard {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // An unrecognised status still gets the neutral heading, so the card never lacks a
            // title.
            val entete = when (sequestre.statut) {
                "bloque" -> "Paiement bloqué jusqu'à la fin de la mission"
                "verse" -> "Paiement versé au prestataire"
                "rendu" -> "Paiement rendu au client"
                else -> "Paiement"
            }
            Text(entete, color = AppColors.current().textPrimary, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            AmountRow("Bloqué à l'attribution", sequestre.montantBloque)
            // For a status outside the three handled codes, the card ends after the blocked
            // amount, with no breakdown.
            when (sequestre.statut) {
                "bloque" -> {
                    sequestre.netPrevu?.let { AmountRow("Le prestataire recevra", it) }
                    // The commission row is hidden when the commission is null or not positive;
                    // for example, commissionPrevue 0 gives no row.
                    sequestre.commissionPrevue?.takeIf { it > 0L }?.let { AmountRow("Commission Exemplo", it) }
                }
                "verse" -> {
                    AmountRow("Versé au prestataire", sequestre.versePrestataire)
                    // Unlike the planned commission, the commission taken is read without a null
                    // check, and a zero value hides the row.
                    sequestre.commissionPrelevee.takeIf { it > 0L }?.let { AmountRow("Commission Exemplo", it) }
                }
                "rendu" -> AmountRow("Rendu au client", sequestre.renduClient)
            }
        }
    }
}
