/*
 * Renders, inside a card, one control per ActionVente in the given list, in list order, under a
 * fixed title. Most cases become buttons that forward to the matching ActionCallbacks method, and
 * all of them are disabled while state.isBusy is true. Attente shows only its text. Conclure first
 * derives the seller's payout from the transaction's deposit, its planned commission and the fees
 * charged to the seller, and shows that figure above its button when it exists.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import app.data.immobilier.TransactionImmobilier
import app.domain.immobilier.ActionVente
import app.domain.immobilier.honorairesA
import app.domain.immobilier.libelleEtapeTransaction
import app.domain.immobilier.montantVerseAuVendeur
import app.feature.immobilier.ActionCallbacks
import app.feature.immobilier.TransactionsUiState
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.BrivaroCard
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton

/** Les actions possibles sur la vente en cours. */
@Composable
private fun ActionsDeLaVente(
    actions: List<ActionVente>,
    callbacks: ActionCallbacks,
    state: TransactionsUiState,
    transaction: TransactionImmobilier,
) {
    BrivaroCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SectionTitle(titre = "Que faire maintenant ?")
            // An empty list leaves only the title, and a duplicated action is rendered twice.
            for (action in actions) {
                when (action) {
                    // Every control in this when passes enabled = !state.isBusy, so taps are
                    // ignored while a call is pending.
                    ActionVente.PayerDepot ->
                        PrimaryButton(
                            label = "Payer le dépôt avec mon code",
                            onClick = { callbacks.onPayerDepot() },
                            enabled = !state.isBusy,
                            fullWidth = true,
                        )
                    ActionVente.Conclure -> {
                        // When honorairesPrevus is null, both arguments become null and
                        // honorairesA receives them as such, together with the role string
                        // "vendeur".
                        val honorairesVendeur = honorairesA(
                            transaction.honorairesPrevus?.aCharge,
                            transaction.honorairesPrevus?.montant,
                            "vendeur",
                        )
                        // honorairesVendeur is passed along even when it is null, and versement is
                        // whatever montantVerseAuVendeur returns for these three inputs.
                        val versement = montantVerseAuVendeur(
                            transaction.montantDepot,
                            transaction.commissionPrevue,
                            honorairesVendeur,
                        )
                        // With no payout, the explanatory sentence is skipped, but the Conclure
                        // button below is still shown.
                        if (versement != null) {
                            // versement is converted to Double before formatting in the
                            // transaction's currency.
                            val montantFormate = MoneyFormatter.format(versement.toDouble(), transaction.devise)
                            // Fees are named only when positive. For example, 1500.0 appends " et
                            // les honoraires de l’agence (…)." with the formatted amount, while
                            // null, 0.0 or a negative value append only a closing period.
                            val detailHonoraires = honorairesVendeur
                                ?.takeIf { it > 0.0 }
                                ?.let { " et les honoraires de l’agence (${MoneyFormatter.format(it, transaction.devise)})." }
                                ?: "."
                            // The sentence is the formatted payout, then a fixed clause about the
                            // deposit minus the commission, then detailHonoraires, which always
                            // supplies the final punctuation.
                            Text(
                                text = "Le vendeur recevra $montantFormate : le " +
                                    "dépôt, moins la commission de Casalto$detailHonoraires",
                                color = AppColors.colors().textSecondary,
                                style = MaterialTheme.typography.bodyMedium,
                            )
                        }
                        PrimaryButton(
                            label = "Conclure avec mon code",
                            onClick = { callbacks.onConclure() },
                            enabled = !state.isBusy,
                            fullWidth = true,
                        )
                    }
                    is ActionVente.Avancer ->
                        SecondaryButton(
                            label = "Passer à : ${action.etape.libelleEtapeTransaction()}",
                            onClick = { callbacks.onAvancer(action.etape) },
                            enabled = !state.isBusy,
                            fullWidth = true,
                        )
                    // Unlike Conclure, this path shows no payout sentence before its button.
                    ActionVente.DeclarerConclue ->
                        PrimaryButton(
                            label = "Déclarer la vente conclue",
                            onClick = { callbacks.onDeclarerConclue() },
                            enabled = !state.isBusy,
                            fullWidth = true,
                        )
                    // Abandoning uses a low-emphasis TextButton with muted text, but it follows
                    // the same isBusy lock as the other buttons.
                    ActionVente.Annuler ->
                        TextButton(
                            onClick = { callbacks.onAnnuler() },
                            enabled = !state.isBusy,
                        ) { Text("Abandonner cette vente", color = AppColors.colors().textMuted) }
                    is ActionVente.Attente ->
                        Text(
                            text = action.texte,
                            color = AppColors.colors().textMuted,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                }
            }
        }
    }
}
