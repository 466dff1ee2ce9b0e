/*
 * Renders a card describing a direct-debit mandate and, for the locataire, the one action that
 * fits the mandate's current state. The class is itself a function of a BoxScope, a Composer and
 * an int, so it can be passed wherever such a content slot is expected; invoke hands the composer
 * to composeIn together with a lambda that runs Content. Content only reads mandate and uiState
 * and never changes them, and user actions leave only through the onAccept, onRevoke and
 * onActivate callbacks. Apart from scroll position, the only local state is the day picked in the
 * chip row.
 */
package app.immobilier.screens

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import app.mapping.MoneyFormatter.format
import app.mapping.MoneyFormatter.formatMontant as formatAmount
import app.feature.immobilier.BailDetailUiState
import app.theme.colors
import androidx.compose.runtime.Composer
import app.ui.compat.composeIn

import com.brivaro.app.data.immobilier.EtatMandatPrelevement
import com.brivaro.app.domain.immobilier.dateCourte

/**
 * Content of the direct-debit card: shows the mandate state and notices, and
 * offers the locataire the accept/revoke/activate actions.
 */
class DirectDebitCardContent(
    val mandate: EtatMandatPrelevement,
    val onRevoke: () -> Unit,
    val uiState: BailDetailUiState,
    val onAccept: () -> Unit,
    val onActivate: (Int?) -> Unit,
) : Function3<BoxScope, Composer, Int, Unit> {
    /** In the compiled form its callers call it in. */
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = composeIn(composer, 0) { Content(scope) }

    @Composable
    private fun Content(scope: BoxScope) {
        Column(
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            SectionTitle("Prélèvement automatique")

            val actif = mandate.mandatActif
            // With no active mandate the state reads "Non activé"; with one, aReconduire picks
            // "Suspendu" over "Actif", so an active mandate with aReconduire true shows
            // "Suspendu".
            DetailRow(
                label = "État",
                value = if (actif != null) {
                    if (mandate.aReconduire) "Suspendu" else "Actif"
                } else {
                    "Non activé"
                },
            )
            if (actif != null) {
                DetailRow(label = "Montant", value = format(actif.montantMensuel, actif.devise), true)
                DetailRow(label = "Jour du prélèvement", value = "Le ${actif.jourPrelevement} de chaque mois")
                // dateCourte can yield null, and in that case the "Jusqu'au" row is left out
                // entirely.
                dateCourte(actif.finLe)?.let { fin ->
                    DetailRow(label = "Jusqu'au", value = fin)
                }
            }

            // The two notices are checked independently, so both can show at once.
            if (mandate.aReconduire) {
                InfoNotice("Un avenant signé a changé le loyer : le prélèvement est suspendu tant que le nouveau montant n'est pas accepté.")
            }
            if (mandate.avenantsEnSignature.isNotEmpty()) {
                InfoNotice("Un avenant au bail est en cours de signature : le montant prélevé changera quand il sera signé et accepté.")
            }

            // Only the locataire acts on their own payment method.
            if (mandate.roles.estLocataire) {
                // The when takes the first matching branch, so order matters: an active mandate
                // with aReconduire set gets the accept button and never the revoke one, and the
                // signature check only applies when no mandate is active.
                when {
                    // Reconduction needed → accept CTA.
                    actif != null && mandate.aReconduire -> {
                        // If contrat is null this branch renders nothing, with no fallback to the
                        // revoke button.
                        mandate.contrat?.let { c ->
                            PrimaryButton(
                                text = "Accepter le nouveau montant (${formatAmount(c.montantMensuel)})",
                                onClick = onAccept,
                                loading = uiState.isLoading,
                                enabled = !uiState.isLoading,
                                fullWidth = true,
                            )
                        }
                    }

                    // Active, nothing to do → revoke CTA (locataire).
                    actif != null -> {
                        // Unlike the primary buttons, this one gets no loading flag and is only
                        // disabled while uiState.isLoading is true.
                        SecondaryButton(
                            text = "Révoquer le prélèvement",
                            onClick = onRevoke,
                            enabled = !uiState.isLoading,
                            fullWidth = true,
                        )
                    }

                    // Not active and signing not possible: show the reason, if any.
                    !mandate.signature.possible -> {
                        // When signing is impossible and no reason is given, nothing at all is
                        // shown for the action area.
                        mandate.signature.raison?.let { raison ->
                            InfoNotice(raison)
                        }
                    }

                    // Ready to activate.
                    else -> {
                        val c = mandate.contrat
                        // Without a contrat the ready branch shows nothing, not even the debit
                        // notice.
                        if (c != null) {
                            DetailRow(label = "Montant mensuel", value = formatAmount(c.montantMensuel), true)
                            dateCourte(c.finLe)?.let { fin ->
                                DetailRow(label = "Jusqu'à la fin du bail", value = fin)
                            }

                            // Without a jour de paiement fixed by the lease, the locataire
                            // picks a day between 1 and 28.
                            val jourSelectionne = remember { mutableStateOf<Int?>(null) }
                            // True when the lease fixes the day or a chip has been tapped; for
                            // example, with jourPaiement null and no tap it is false and the
                            // activate button stays disabled. The selection is remembered only
                            // while this branch stays in composition, so leaving it clears the
                            // choice.
                            val jourChoisi = c.jourPaiement != null || jourSelectionne.value != null

                            if (c.jourPaiement == null) {
                                Text(
                                    text = "Jour du prélèvement",
                                    style = MaterialTheme.typography.labelMedium,
                                    color = colors().labelColor,
                                )
                                Row(
                                    modifier = Modifier.horizontalScroll(rememberScrollState()),
                                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    // Days run from 1 to 28 inclusive, one chip each; tapping a
                                    // chip only ever sets the selection, so a day can be changed
                                    // but not cleared.
                                    for (jour in 1..28) {
                                        FilterChip(
                                            selected = jourSelectionne.value == jour,
                                            onClick = { jourSelectionne.value = jour },
                                            label = { Text("$jour") },
                                        )
                                    }
                                }
                            } else {
                                DetailRow(
                                    label = "Jour du prélèvement",
                                    value = "Le ${c.jourPaiement} de chaque mois (fixé par le bail)",
                                )
                            }

                            // The lease day wins over the picked one: with jourPaiement 5,
                            // onActivate receives 5 even if no chip exists. The argument is null
                            // only when neither is set, and the button is disabled in that case.
                            PrimaryButton(
                                text = "Activer le prélèvement automatique",
                                onClick = { onActivate(c.jourPaiement ?: jourSelectionne.value) },
                                loading = uiState.isLoading,
                                // Only activate once a day is set.
                                enabled = !uiState.isLoading && jourChoisi,
                                fullWidth = true,
                            )

                            // Shown only in the ready-to-activate case, under the activate button.
                            InfoNotice("Votre portefeuille sera débité de ce montant chaque mois, au profit du bailleur. Vous pouvez révoquer à tout moment.")
                        }
                    }
                }
            }
        }
    }
}
