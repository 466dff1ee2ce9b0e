/*
 * Renders the stay request card from a SearchState snapshot and hands every user action back
 * through the callbacks, so the caller owns all state changes. The date button label, the price
 * area and the request button all derive from the same arrival, departure and quote values. An
 * owner viewing their own listing sees only a note in place of the message field, the warnings and
 * the pay button.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SearchState
import app.mapping.formaterMontant
import app.ui.components.FormTextField
import app.ui.components.LoadingIndicator
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import com.brivaro.app.domain.immobilier.dateCourte
import com.brivaro.app.domain.immobilier.nombreNuitsSejour
import com.brivaro.app.domain.immobilier.nuitIndisponible
import feature.wallet.screens.ErrorBanner

/**
 * Contenu de la carte de demande de séjour : dates, voyageurs, prix, message
 * à l'hôte et bouton de demande avec paiement.
 */
@Composable
private fun BoxScope.DemandeCardContent(
    etat: SearchState,
    onDates: () -> Unit,
    capaciteMax: Int,
    onVoyageurs: (Int) -> Unit,
    onRecalculer: () -> Unit,
    onMessageChange: (String) -> Unit,
    onReserver: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        SectionTitle(titre = "Votre séjour")
        val arrivee = etat.arrivee
        val depart = etat.depart
        // A range counts as chosen only when both dates exist and departure is strictly after
        // arrival, so arrival and departure on the same day still show "Choisir les dates".
        val libelleDates =
            if (arrivee == null || depart == null || depart <= arrivee) {
                "Choisir les dates"
            } else {
                "Du ${dateCourte(arrivee.toString())} au " +
                    "${dateCourte(depart.toString())} · " +
                    "${nombreNuitsSejour(arrivee, depart)} nuit(s)"
            }
        SecondaryButton(
            etiquette = libelleDates,
            pleineLargeur = true,
            icone = { Icon(Icons.Filled.CalendarMonth, contentDescription = null) },
            onClick = onDates,
        )
        SelecteurVoyageurs(
            valeur = etat.voyageurs,
            maximum = capaciteMax,
            onChange = onVoyageurs,
        )

        // The quote is computed once and reused for the price lines and for the button label.
        val devisSejour = etat.devisSejour()
        // Branches are tried in order, so a running calculation hides both an existing quote and
        // an error, and when none of them holds nothing is shown.
        when {
            etat.calculEnCours -> {
                LoadingIndicator(libelle = "Calcul du prix…")
            }

            devisSejour != null -> {
                LignesDevis(devis = devisSejour)
            }

            etat.erreurPrix != null -> {
                ErrorBanner(message = etat.erreurPrix!!)
                if (arrivee != null && depart != null && depart > arrivee) {
                    SecondaryButton(
                        etiquette = "Recalculer le prix",
                        pleineLargeur = true,
                        onClick = onRecalculer,
                    )
                }
            }
        }

        // Un hôte ne peut pas demander un séjour dans son propre logement.
        val estSonLogement =
            etat.userId != null && etat.bien?.proprietaireId == etat.userId
        // Checking userId for null keeps a signed-out user, whose id is null, from matching a
        // listing whose owner id is also null.
        if (estSonLogement) {
            InfoNote(
                message = "C'est votre logement : un hôte ne réserve pas son propre bien.",
            )
        } else {
            // Une nuit indisponible dans la période choisie bloque la demande.
            if (arrivee != null &&
                depart != null &&
                nuitIndisponible(arrivee, depart, etat.indisponibilites)
            ) {
                // This banner only warns; whether the request can still be sent is decided by
                // peutDemander, not by this check.
                ErrorBanner(
                    message = "Une des nuits choisies n'est plus disponible pour ce " +
                        "logement. Choisissez d'autres dates.",
                )
            }

            // Message à l'hôte : avertissement à partir de 2000 caractères.
            FormTextField(
                value = etat.message,
                onValueChange = onMessageChange,
                label = "Message à l'hôte (facultatif)",
                modifier = Modifier.fillMaxWidth(),
                singleLine = false,
                maxLines = 5,
                minLines = 2,
            )
            // The field does not cut the input; at 2000 characters or more only a note appears, so
            // 1999 shows nothing and 2000 shows it.
            if (etat.message.length >= 2000) {
                InfoNote(message = "2000 caractères au plus.")
            }

            InfoNote(
                message = "Votre portefeuille est débité maintenant et le montant " +
                    "reste bloqué en séquestre : l'hôte a 24 heures pour confirmer " +
                    "(au plus tard le jour de l'arrivée). S'il refuse ou ne répond " +
                    "pas, vous êtes remboursé intégralement.",
            )

            etat.erreurDemande?.let { ErrorBanner(message = it) }

            // Without a quote the label asks for dates, and with one it shows the formatted total
            // in the quote's currency; enabling depends only on peutDemander, and a spinner shows
            // while envoiEnCours is true.
            PrimaryButton(
                etiquette = devisSejour?.let {
                    "Demander et payer ${formaterMontant(it.prixTotal, it.devise)}"
                } ?: "Choisissez vos dates",
                isLoading = etat.envoiEnCours,
                enabled = etat.peutDemander(),
                pleineLargeur = true,
                onClick = onReserver,
            )
        }
    }
}
