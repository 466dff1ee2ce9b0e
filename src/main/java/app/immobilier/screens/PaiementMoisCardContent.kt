/*
 * Renders the card for one month's rent: a title and status, then a tenant section and two owner
 * sections. The tenant section shows one of three mutually exclusive outcomes: a direct-collection
 * notice, an inactive-lease notice, or, when unpaid, the amount breakdown with a pay button. Pay
 * eligibility comes from the copies of the lease and payment held in state, not from the
 * parameters. Owners see the commission split when the landlord bears it, and a reminder button on
 * an active lease. Both buttons are disabled while state.enCours is set.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.feature.immobilier.BailDetailUiState
import app.mapping.MoneyFormatter
import app.ui.components.BrivaroButtons
import app.ui.composables.ComposeStateHelper
import com.brivaro.app.data.immobilier.BailDetail
import com.brivaro.app.data.immobilier.InfosPaiementLoyer
import com.brivaro.app.domain.immobilier.libelleStatutPaiement
import com.brivaro.app.domain.immobilier.moisLisible
import com.brivaro.app.domain.immobilier.peutPayerLoyer

@Composable
fun BoxScope.PaiementMoisCardContent(
    paiement: InfosPaiementLoyer,
    bail: BailDetail,
    state: BailDetailUiState,
    onPayer: () -> Unit,
    onRelance: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionTitle("Loyer de ${moisLisible(paiement.mois)}")
        // Status falls back in order: "Payé" if already paid, else the label of statutPaiement,
        // else "Non réglé" when that status is null.
        InfoRow("Statut", if (paiement.dejaPaye) "Payé" else paiement.statutPaiement?.libelleStatutPaiement() ?: "Non réglé")

        // Tenant branches are checked in order: direct collection, inactive lease, then unpaid; an
        // active, already-paid lease shows nothing here.
        if (paiement.estLocataire) {
            if (bail.modeEncaissement == "direct") {
                ComposeStateHelper.InfoMessage("Ce loyer se règle directement auprès du bailleur, hors Brivaro.")
            } else if (!paiement.bailActif) {
                ComposeStateHelper.InfoMessage("Le bail n'est pas actif : aucun loyer ne peut être payé.")
            } else if (!paiement.dejaPaye) {
                InfoRow("Loyer et charges", MoneyFormatter.formatMontant(paiement.montantLoyer, paiement.devise))
                // The fee row appears only when the tenant bears a commission above zero.
                if (paiement.commission > 0 && paiement.commissionPayeePar == "locataire") {
                    InfoRow("Frais de service", MoneyFormatter.formatMontant(paiement.commission, paiement.devise))
                }
                // The total is shown as paiement supplies it, not summed from the rows above.
                InfoRow("À payer", MoneyFormatter.formatMontant(paiement.montantTotal, paiement.devise), fort = true)
                InfoRow("Solde de votre portefeuille", MoneyFormatter.formatMontant(paiement.soldeWallet, paiement.devise))
                if (!paiement.soldeSuffisant) {
                    WarningText("Solde insuffisant : rechargez votre portefeuille pour payer ce loyer.")
                }
                // Le paiement n'est possible que si le bail et les infos de paiement de l'état sont chargés
                val bailEtat = state.bail
                val paiementEtat = state.paiement
                // If either the lease or the payment in state is null, peutPayer is false and the
                // button stays disabled.
                val peutPayer = if (bailEtat != null && paiementEtat != null) {
                    peutPayerLoyer(
                        paiementEtat.estLocataire,
                        paiementEtat.bailActif,
                        paiementEtat.dejaPaye,
                        paiementEtat.statutPaiement,
                        bailEtat.modeEncaissement,
                    )
                } else {
                    false
                }
                // Enabled requires eligibility, a sufficient balance and no running operation;
                // while enCours the button also shows its loading indicator.
                BrivaroButtons.PrimaryButton(
                    label = "Payer ${MoneyFormatter.formatMontant(paiement.montantTotal, paiement.devise)}",
                    onClick = onPayer,
                    loading = state.enCours,
                    enabled = peutPayer && paiement.soldeSuffisant && !state.enCours,
                    fullWidth = true,
                )
            }
        }

        // The net row is skipped when montantNetBailleur is null, and the commission row when the
        // commission is zero.
        if (paiement.estProprietaire && paiement.commissionPayeePar == "bailleur") {
            if (paiement.commission > 0) {
                InfoRow("Commission Brivaro (retenue)", MoneyFormatter.formatMontant(paiement.commission, paiement.devise))
            }
            paiement.montantNetBailleur?.let {
                InfoRow("Vous recevez", MoneyFormatter.formatMontant(it, paiement.devise), fort = true)
            }
        }

        // Shown for any payment status as long as the lease is active.
        if (paiement.estProprietaire && bail.statut == "actif") {
            BrivaroButtons.SecondaryButton(
                label = "Relancer le locataire",
                onClick = onRelance,
                enabled = !state.enCours,
                fullWidth = true,
            )
            WarningText("Une relance est envoyée pour chaque échéance en retard.")
        }
    }
}
