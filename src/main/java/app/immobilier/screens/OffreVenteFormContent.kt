/*
 * Renders the buyer's offer form for a sale from a FilterState held in a Compose State, while
 * every edit goes back through FilterViewModel methods and the resulting state is read again on
 * recomposition. The content depends on uiState: once offreEnvoyee is set, only a confirmation and
 * a link to AcquereurDashboardScreen are composed. Otherwise it shows the amount, the management
 * choice, details for the chosen mode, any error and the submit button. Sending is delegated to
 * OffreSubmitHandler with the form model, and the button follows the valide flag from state, so
 * validation is not done in this class.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LocalOffer
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import app.feature.immobilier.FilterState
import app.feature.immobilier.FilterViewModel
import app.feature.immobilier.OffreSubmitHandler
import app.mapping.ErrorMessages
import app.mapping.MoneyFormatter
import app.theme.AppColors
import app.ui.components.FormTextField
import feature.wallet.screens.ErrorBanner

import cafe.adriel.voyager.navigator.Navigator

import com.brivaro.app.domain.immobilier.GESTIONS_VENTE

/**
 * Corps du formulaire « Faire une offre » pour une vente : l'acheteur propose un montant, choisit qui
 * gère la vente et, pour une vente gérée par la plateforme, saisit le dépôt et voit le récapitulatif de
 * la commission. Une fois l'offre envoyée, une confirmation remplace le formulaire.
 */
class OffreVenteFormContent(
    private val navigator: Navigator,
    private val titre: String,
    private val prix: Long?,
    private val formState: FilterViewModel,
    private val submitHandler: OffreSubmitHandler,
    private val uiState: androidx.compose.runtime.State<FilterState>
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer padding comes before verticalScroll and the 16dp padding comes after it, so
        // the scaffold insets stay fixed while the inner margin scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Offre envoyée : confirmation et lien vers les offres, sans le formulaire.
            val offreEnvoyee = uiState.value.offreEnvoyee
            // return@Column leaves the lambda early, so none of the form below is composed while
            // offreEnvoyee is non-null. The form comes back only if the state clears that field.
            if (offreEnvoyee != null) {
                app.ui.components.EmptyState(
                    Icons.Default.LocalOffer,
                    "Offre envoyée",
                    "L’autre partie peut l’accepter, la refuser ou y répondre. Vous la suivez dans vos offres.",
                )
                // Pushes the buyer dashboard onto the stack rather than replacing this screen, so
                // back navigation returns to this confirmation.
                app.ui.components.PrimaryButton("Voir mes offres", { navigator.push(AcquereurDashboardScreen) }, fullWidth = true)
                return@Column
            }

            mentionMandatImmobilier(titre)
            // Both conditions are required: a null price or a price of 0 hides the displayed-price
            // row entirely.
            if (prix != null && prix > 0) LabelText.ValueRow("Prix affiché", MoneyFormatter.label(prix))

            // Montant proposé.
            FormTextField(
                value = uiState.value.montant,
                onValueChange = formState::modifierMontant,
                label = "Montant de l’offre (GNF)",
                keyboardType = KeyboardType.Number,
            )

            // Gestion de la vente : par la plateforme ou par les parties.
            LabelText.SectionTitle("Qui gère la vente ?")
            // The selected chip is read from uiState.gestion, and a tap goes through
            // formState.choisirGestion. The when below switches on that same value, so changing
            // the chip swaps the explanation and the deposit field.
            LabelText.ChoiceChips(
                options = GESTIONS_VENTE,
                selected = uiState.value.gestion,
                onSelect = formState::choisirGestion,
            )

            // Explications selon le mode de gestion choisi.
            when (uiState.value.gestion) {
                "brivaro" -> {
                    LabelText.Note(
                        "Le dépôt est payé par l’acheteur avec son code et tenu en séquestre par Habitra." +
                                " À la conclusion, il est versé au vendeur moins la commission ; si la vente" +
                                " est annulée, il est rendu en entier.",
                    )
                    // The deposit field exists only in the platform-managed branch. With the other
                    // value, or any value that matches neither branch, nothing is shown under the
                    // chips.
                    FormTextField(uiState.value.depot, formState::modifierDepot, label = "Dépôt (GNF)", keyboardType = KeyboardType.Number)
                    // The recap needs commission and depotMinimum to both be non-null. If either
                    // is missing, no recap line appears, even when a commission object exists.
                    val c = uiState.value.commission
                    if (c != null) {
                        val commission = c.commission
                        val minimum = c.depotMinimum
                        if (commission != null && minimum != null) {
                            val taux = ErrorMessages.formatPercent(c.taux)
                            var recap = "Commission $taux du prix = ${MoneyFormatter.label(commission)}, " +
                                "dépôt minimum ${MoneyFormatter.label(minimum)}."
                            val honoraires = c.honoraires
                            // Fees are added only when they are positive. With honoraires null or
                            // 0, the recap ends after the minimum deposit sentence.
                            if (honoraires != null && honoraires > 0) {
                                // Only the "vendeur" and "acquereur" payer values add a sentence.
                                // Any other value appends an empty string, so the fee amount is
                                // not shown.
                                recap += when (c.honorairesACharge) {
                                    "vendeur" -> " Honoraires de l’agence : ${MoneyFormatter.label(honoraires)}, à la " +
                                            "charge du vendeur, prélevés sur le dépôt à la conclusion."
                                    "acquereur" -> " Honoraires de l’agence : ${MoneyFormatter.label(honoraires)}, à la " +
                                            "charge de l’acquéreur, ajoutés au dépôt et versés à l’agence à la conclusion."
                                    else -> ""
                                }
                            }
                            Text(recap, color = AppColors.palette().textSecondary, style = MaterialTheme.typography.bodyMedium)
                        }
                    }
                    // An optional note from state is shown under the recap in muted small text,
                    // only in the platform-managed branch.
                    uiState.value.note?.let {
                        Text(
                            it,
                            color = AppColors.palette().textMuted,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
                "parties" -> LabelText.Note(
                    "Aucun argent ne passe par Habitra : c’est le vendeur qui déclare la vente conclue.",
                )
            }

            // The error banner is placed just above the submit button and appears in both
            // management modes whenever erreur is non-null.
            uiState.value.erreur?.let { ErrorBanner(it) }
            // L'envoi n'est actif que si le formulaire est valide.
            val valide = uiState.value.valide
            // enabled and gradient always match: the gradient is on only while the form is
            // valid and the button is enabled.
            app.ui.components.PrimaryButton(
                "Envoyer l’offre",
                { submitHandler.envoyer(formState) },
                enabled = valide,
                gradient = valide,
                fullWidth = true,
            )
        }
    }
}
