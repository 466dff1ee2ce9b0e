/*
 * Builds the cards of the stay booking sheet. Each card wraps its content in ClickableCard, and
 * the housing and review cards render nothing when SearchState lacks the matching data. The
 * request-sent banner and the quote lines format amounts with MoneyFormatter in the quote's own
 * currency.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import app.feature.immobilier.SearchState
import app.mapping.MoneyFormatter
import app.ui.components.ClickableCard
import com.brivaro.app.data.immobilier.DevisSejour
import com.brivaro.app.domain.immobilier.libellePolitique
import com.brivaro.app.domain.immobilier.reglePolitiqueAnnulation
import feature.wallet.screens.ErrorBanner

@Composable
fun CarteLogement(searchState: SearchState, capacite: Int?, nombreLits: Int?, equipements: List<String>) {
    // A null bien returns early, so no empty card is drawn.
    val bien = searchState.bien ?: return
    ClickableCard { LogementCardContent(bien = bien, capacite = capacite, nombreLits = nombreLits, equipements = equipements) }
}

@Composable
fun CarteAvis(searchState: SearchState) {
    // Same early return for missing reviews.
    val avis = searchState.avis ?: return
    ClickableCard { CarteAvisContent(avis = avis) }
}

@Composable
fun CarteDemande(searchState: SearchState, jour: Int, onDates: () -> Unit, onVoyageurs: (Int) -> Unit, onMessageChange: (String) -> Unit, onRecalculer: () -> Unit, onReserver: () -> Unit) {
    // Passes every callback through unchanged; the card itself holds no state.
    ClickableCard { DemandeCardContent(searchState = searchState, onDates = onDates, jour = jour, onVoyageurs = onVoyageurs, onRecalculer = onRecalculer, onMessageChange = onMessageChange, onReserver = onReserver) }
}

@Composable
fun CarteDemandeEnvoyee(montant: Double, devise: String, dateLimite: String?) {
    val prix = MoneyFormatter.format(montant, devise)
    // The host's answer deadline is only mentioned when it is known
    val delai = if (dateLimite != null) "L'hôte a jusqu'au $dateLimite pour répondre ; " else ""
    // Without a deadline, the sentence runs straight from the escrow notice into the refund rule,
    // for example "…bloqués en séquestre. sans réponse ou en cas de refus…".
    ErrorBanner("Demande envoyée : $prix sont bloqués en séquestre. ${delai}sans réponse ou en cas de refus, vous êtes remboursé intégralement.")
}

@Composable
fun LignesDevis(sejour: DevisSejour) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
    // The suffix appears only for a positive discount, shown as a whole number through toLong.
    val remise = if (sejour.remisePct > 0) " (remise ${sejour.remisePct.toLong()} %)" else ""
    LigneDevis("${sejour.nombreNuits} nuit(s)$remise", MoneyFormatter.format(sejour.prixApresRemise, sejour.devise))
    // Cleaning and service fees get a line only when they are positive, while nights, total and
    // cancellation always appear.
    if (sejour.fraisMenage > 0) LigneDevis("Frais de ménage", MoneyFormatter.format(sejour.fraisMenage, sejour.devise))
    if (sejour.fraisService > 0) LigneDevis("Frais de service", MoneyFormatter.format(sejour.fraisService, sejour.devise))
    LigneDevis("Total à payer", MoneyFormatter.format(sejour.prixTotal, sejour.devise), gras = true)
    LigneDevis("Annulation", libellePolitique(sejour.annulationPolitique))
    // The policy rule text is followed by a fixed sentence about full refunds before the host
    // confirms.
    Note("${reglePolitiqueAnnulation(sejour.annulationPolitique)} Tant que l'hôte n'a pas confirmé, une annulation vous rend tout.")
    }
}
