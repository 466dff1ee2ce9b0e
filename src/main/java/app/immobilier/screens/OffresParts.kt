/*
 * Draws the parts of the offers list: a tab setter that writes the chosen index into shared state,
 * the offer status labels, one card per offer with its acceptance dialog, and the step that opens
 * the accepted sale. A card reads ImmobilierUiState to learn whether the offer was received. «
 * Accepter » only records the offer in the selection state, and the dialog drawn by the card whose
 * offer matches then calls accepterOffre. AideNoticeAction later reads transactionOuverte from the
 * state, clears it and pushes that sale's screen.
 */
package app.immobilier.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.feature.fil.ActionCallback
import androidx.compose.runtime.remember
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.mapping.formatPrix
import app.ui.components.AppButtons
import app.ui.components.ClickableCard
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.OffreImmobilier
import com.brivaro.app.domain.immobilier.ChoixImmo
import com.brivaro.app.domain.immobilier.libelleImmo
import kotlinx.coroutines.flow.update

/** The offers screen's tab setter: the tab chosen becomes [choisie]'s value. */
internal class StateUpdater(private val kind: Int, private val choisie: MutableState<Int>) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index is written as it comes, so whatever reads choisie switches tab on the next
        // recomposition.
        choisie.value = index
    }
}

/** The same tab setter under the name my stays' tabs (`MesSejoursScreenContent`) call. */
internal typealias ValeurChangeur = StateUpdater

/**
 * Keys match the statut text of an offer. « en_attente » is also the key the card tests before it
 * shows its answer buttons.
 */
val STATUTS_OFFRE = listOf(
    ChoixImmo("en_attente", "En attente"), ChoixImmo("contre_offre", "Contre-offre"),
    ChoixImmo("acceptee", "Acceptée"), ChoixImmo("refusee", "Refusée"),
)

/**
 * One offer: its property, amount and status; a received offer still waiting offers « Accepter » and « Contre-offre »,
 * confirmed in a dialog ([etatSelection] holds the offer asked). A tap opens the property.
 */
@Composable
fun offreCard(
    offre: Any,
    couleurFond: Color,
    couleurTexte: Color,
    couleurBordure: Color,
    couleurAccent: Color,
    couleurSurface: Color,
    state: State<ImmobilierUiState>,
    navigator: Navigator,
    viewModel: ImmobilierViewModel,
    etatSelection: MutableState<Any?>,
) {
    // Anything but an OffreImmobilier throws ClassCastException here, so callers must pass only
    // offers.
    val o = offre as OffreImmobilier
    // An offer counts as received only when an equal offer is in offresRecues. Offers the user
    // sent never get the answer buttons.
    val recue = o in state.value.offresRecues
    // A tap does nothing when the offer has no property id.
    ClickableCard(
        onClick = { o.bienId?.let { navigator.push(BienDetailScreen(it)) } },
        containerColor = couleurFond,
        border = BorderStroke(1.dp, couleurBordure),
    ) {
        Text(o.bienTitre ?: "Bien", color = couleurTexte, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(formatPrix(o.montant, "GNF"), color = couleurTexte)
            Text(STATUTS_OFFRE.libelleImmo(o.statut), color = couleurAccent, style = MaterialTheme.typography.labelMedium)
        }
        // Both answers appear only while a received offer is still « en_attente ». Once it is
        // countered, accepted or refused, the card can only be read.
        if (recue && o.statut == "en_attente") {
            AppButtons.PrimaryButton(text = "Accepter", onClick = { etatSelection.value = o })
            // The counter-offer's form against this offer.
            val contreOffre = remember(navigator, o) { ActionCallback(6, navigator, o) }
            AppButtons.PrimaryButton(text = "Contre-offre", onClick = { contreOffre() })
        }
    }
    // The selection state may be shared by several cards. Only the card whose offer equals the
    // selected one draws the dialog, so at most one dialog shows. Confirm clears the selection
    // before it calls accepterOffre, so the dialog closes at once. Dismissing the dialog or
    // pressing Annuler only clears the selection.
    if (etatSelection.value == o) {
        AlertDialog(
            onDismissRequest = { etatSelection.value = null },
            title = { Text("Accepter cette offre ?") },
            text = { Text("La vente s'ouvre au prix de ${formatPrix(o.montant, "GNF")} ; les autres offres sur ce bien restent sans suite.", color = couleurTexte) },
            confirmButton = { TextButton(onClick = { etatSelection.value = null; viewModel.accepterOffre(o.id) }) { Text("Confirmer", color = couleurAccent) } },
            dismissButton = { TextButton(onClick = { etatSelection.value = null }) { Text("Annuler") } },
            containerColor = couleurSurface,
        )
    }
}

/** After an offer's acceptance, the sale it opened is shown (once). */
fun AideNoticeAction(state: ImmobilierUiState, viewModel: ImmobilierViewModel, navigator: Navigator) {
    // Returns at once when no sale is pending, which is the usual case.
    val transaction = state.transactionOuverte ?: return
    // transactionOuverte is cleared before the push, so a later call finds null. One accepted
    // offer therefore pushes its sale screen only once.
    viewModel.state.update { it.copy(transactionOuverte = null) }
    navigator.push(TransactionImmoDetailScreen(transaction))
}
