/*
 * Shows a one-line summary of the current order: a status chip, then the delivery code or order
 * number, the formatted total and the currency. The order is read directly from the state holder,
 * and nothing is drawn when it is null.
 */
package app.feature.aujourdhui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.format.formatThousands
import app.theme.AppColors
import app.ui.carte.PuceStatut
import app.ui.carte.VariantePuce
import com.brivaro.app.domain.marketplace.StatutCommande as Statut

class CommandeSummaryContent(
    private val stateHolder: TransportInterurbainComponents,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Precondition: stateHolder must be an EtatCharge whose donnees is a
        // TransportInterurbainState. Otherwise these casts throw ClassCastException.
        val cmd = ((stateHolder as EtatCharge<*>).donnees as TransportInterurbainState).commande
        if (cmd != null) {
            Row(
                verticalAlignment     = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // This is an expression with no else branch, so every Statut value needs a label
                // here. A new status will not compile until it gets one.
                val libelleStatut = when (cmd.statut) {
                    Statut.PANIER              -> "Panier"
                    Statut.EN_ATTENTE_PAIEMENT -> "En attente"
                    Statut.PAYEE               -> "Confirmée"
                    Statut.EN_PREPARATION      -> "En préparation"
                    Statut.EXPEDITION          -> "En livraison"
                    Statut.LIVREE              -> "Livrée"
                    Statut.ANNULEE             -> "Annulée"
                    Statut.REMBOURSEE          -> "Remboursée"
                    Statut.LITIGE              -> "En litige"
                }
                // The chip uses the ATTENTION variant for every status, including delivered or
                // cancelled.
                PuceStatut(
                    libelle = libelleStatut,
                    variante = VariantePuce.ATTENTION,
                )

                // The delivery code comes first when it is set. For example, if codeLivraison is
                // null and numero is "C-12", the text starts with "C-12 · ".
                Text(
                    text     = "${cmd.codeLivraison ?: cmd.numero} · ${cmd.total.formatThousands()} ${cmd.devise}",
                    style    = MaterialTheme.typography.bodyMedium,
                    color    = AppColors.textSecondary,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
