/*
 * Renders the body of a lease card as a vertical stack: a title row with a status badge, a line
 * naming the other party from the viewer's side, an optional address, the monthly total, and a
 * line of dates and counts. The two constructor values are only read during composition. The badge
 * label and colour both come from bail.statut, through libelleStatutBail and BailStatusColors.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.mapping.BailStatusColors
import app.mapping.MoneyFormatter
import app.theme.AppColors
import com.brivaro.app.data.immobilier.Bail
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.libelleStatutBail

/**
 * estBailleur selects which party is named: true shows the tenant, false shows the landlord.
 */
class CarteBailContent(
    private val estBailleur: Boolean,
    private val bail: Bail,
) {
    // Contenu de la carte, posé dans le BoxScope de la carte
    @Composable
    operator fun invoke(scope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 makes the title take the row's leftover width, which pushes the badge
                // to the end. A null bienTitre falls back to "Bien".
                Text(
                    bail.bienTitre ?: "Bien",
                    modifier = Modifier.weight(1.0f),
                    color = AppColors.palette().texte,
                    fontWeight = FontWeight.SemiBold,
                )
                BadgeStatut(
                    libelle = libelleStatutBail(bail.statut),
                    couleur = BailStatusColors.couleur(bail.statut),
                )
            }
            // For a landlord, a missing tenant name reads as awaiting attachment. For a tenant, a
            // missing owner name shows a dash.
            val roles = if (estBailleur) {
                "Vous êtes bailleur · locataire : " + (bail.locataireNom ?: "en attente de rattachement")
            } else {
                "Vous êtes locataire · bailleur : " + (bail.proprietaireNom ?: "—")
            }
            Text(
                roles,
                color = AppColors.palette().texteSecondaire,
                style = MaterialTheme.typography.bodySmall,
            )
            val bienAdresse = bail.bienAdresse
            // The address line appears only when present, with no placeholder.
            if (bienAdresse != null) {
                Text(
                    bienAdresse,
                    color = AppColors.palette().texteSecondaire,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The headline amount is rent plus charges, both formatted in bail.devise. For
            // example, rent 800 and charges 50 give 850 per month followed by the "dont 50 de
            // charges" suffix. With charges at 0 or below, the suffix is dropped.
            val montant = "${MoneyFormatter.format(bail.chargesMensuelles + bail.loyerMensuel, bail.devise)} / mois" +
                if (bail.chargesMensuelles > 0) " (dont ${MoneyFormatter.format(bail.chargesMensuelles, bail.devise)} de charges)" else ""
            Text(
                montant,
                color = AppColors.palette().texte,
                fontWeight = FontWeight.Bold,
            )
            // dateCourte can return null, which drops that fragment. For example, a null end date
            // leaves only the "Du" part.
            val debut = dateCourte(bail.dateDebut)?.let { "Du $it" }
            val fin = dateCourte(bail.dateFin)?.let { "au $it" }
            // listOfNotNull skips the absent parts and the rest are joined with " · ". The
            // co-tenant count shows only above one tenant. Signature progress shows only for
            // status "brouillon", for example 1 signature of 3 tenants gives "1/3 signature(s)".
            // When every part is null, the Text below gets an empty string.
            val details = listOfNotNull(
                debut,
                fin,
                if (bail.nbLocataires > 1) "${bail.nbLocataires} colocataires" else null,
                if (bail.statut == "brouillon") "${bail.nbSignatures}/${bail.nbLocataires} signature(s)" else null,
            ).joinToString(" · ")
            Text(
                details,
                color = AppColors.palette().texteSecondaire,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
