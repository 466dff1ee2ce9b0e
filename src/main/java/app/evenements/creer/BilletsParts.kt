/*
 * Builds the pieces of an event's ticket list: the event's details, the shared ticket header and
 * empty notice, and a summary of the tickets chosen. The summary reads the chosen quantities from
 * a map of ticket id to count and reads the payment from a state that it casts to PaiementState.
 * Pressing « Payer » writes into two states the caller owns: the ticket id into `confirmation` and
 * true into `secretVisible`.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.paiement.PaiementState
import app.theme.AppColors
import app.ui.components.PrimaryButton
import app.ui.components.formatMontant
import com.brivaro.app.data.repositories.Evenement

/** The event's pieces in the list the glue `agriculture.screens.ScreenBuilderLambda` 5 builds. */
@Composable
fun EvenementDetails(evenement: Evenement) =
    Column(Modifier.padding(20.dp)) {
        // categoryLabel capitalises a known category's name and gives back the raw string when
        // none matches.
        Text(BookingViewModel.categoryLabel(evenement.categorie), style = MaterialTheme.typography.labelSmall, color = AppColors.current.textSecondary)
        Text(evenement.titre, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold, color = AppColors.current.textPrimary)
        // listOfNotNull drops a missing place, so an event with no lieu shows only its date and no
        // separator.
        Text(listOfNotNull(evenement.dateDebut, evenement.lieu?.nom).joinToString(" · "), color = AppColors.current.textSecondary)
        evenement.description?.let { Text(it, color = AppColors.current.textPrimary) }
    }

@Composable
fun LazyItemScope.BilletsTitre() = ChooseTicketsHeader.run { Item() }

@Composable
fun LazyItemScope.AucunBillet() = NoTicketsItem.run { Item() }

/**
 * The tickets chosen: [totalBillets] for [montant] in all, the payment's error, and « Payer » (none chosen or a
 * payment under way: disabled), which keeps the ticket type paid ([premierBilletId]) in [confirmation] and opens the
 * PIN sheet ([secretVisible]).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun ReservationResume(
    totalBillets: Int,
    premierBilletId: String?,
    evenement: Evenement,
    montant: Long,
    paiement: State<*>,
    quantites: MutableState<Map<String, Int>>,
    confirmation: MutableState<*>,
    secretVisible: MutableState<*>,
) {
    // The safe cast gives null for any other state type; then no error is shown and `etat?.enCours
    // != true` holds, so the payment does not block the button.
    val etat = paiement.value as? PaiementState
    Column(Modifier.fillMaxWidth().padding(20.dp)) {
        Text("$totalBillets billet(s) · ${formatMontant(montant)} GNF", fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
        // Only ids with a count above zero are listed, and ids not found in the event's billets
        // are skipped; {"a" to 2, "b" to 0} shows one line, "2 × " plus the name of ticket a.
        quantites.value.filterValues { it > 0 }.forEach { (id, n) ->
            evenement.billets.firstOrNull { it.id == id }?.let { Text("$n × ${it.nom}", color = AppColors.current.textSecondary) }
        }
        etat?.erreur?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        // Enabled only with at least one ticket, a ticket id and no payment under way; the casts
        // are needed because both targets are typed MutableState<*>.
        PrimaryButton("Payer", {
            (confirmation as MutableState<Any?>).value = premierBilletId
            (secretVisible as MutableState<Any?>).value = true
        }, enabled = totalBillets > 0 && premierBilletId != null && etat?.enCours != true)
    }
}
