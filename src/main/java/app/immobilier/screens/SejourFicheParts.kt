/*
 * Builds the short-stay booking page from a FicheSejourViewModel state: a top bar titled by the
 * property, a body showing the chosen dates, their quote, a PIN field and a booking button, and a
 * dialog for typing the dates. The body reads everything from one FicheSejourEtat snapshot and
 * only flips the two MutableState flags it is handed (afficherDates, afficherConfirmation), so
 * showing the dialogs and acting on them belongs to whoever owns those flags. The dates dialog
 * keeps its own text state and hands back two parsed LocalDate values through onValider.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.mapping.MoneyFormatter
import app.ui.components.AppCard
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.SecondaryButton
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.data.immobilier.BienDetail
import com.brivaro.app.feature.immobilier.FicheSejourEtat
import com.brivaro.app.feature.immobilier.FicheSejourViewModel
import feature.wallet.screens.ErrorBanner
import kotlinx.datetime.LocalDate

/**
 * Callers pass the ISO strings from LocalDate.toString(), and both ends go through formatDate,
 * giving « du <arrivée> au <départ> ».
 */
internal fun periodeSejour(arrivee: String, depart: String) = "du ${formatDate(arrivee)} au ${formatDate(depart)}"

@Composable
internal fun SejourFicheTopBar(bien: BienDetail?, navigator: Navigator) =
    AppTopBar(title = bien?.titre ?: "Séjour", subtitle = "Location courte durée", onBack = { navigator.pop() })

/** The stay page's body: the dates, their quote, the PIN and the booking button, then the request sent. */
@Composable
internal fun SejourFicheContenu(
    padding: PaddingValues,
    bien: BienDetail?,
    vm: FicheSejourViewModel,
    ecran: SejourFicheScreen,
    dateDuJour: LocalDate,
    state: State<FicheSejourEtat>,
    navigator: Navigator,
    afficherDates: MutableState<Boolean>,
    afficherConfirmation: MutableState<Boolean>,
) {
    // One read of the state per composition, so every branch below works on the same snapshot e.
    val e = state.value
    Column(Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        e.erreur?.let { ErrorBanner(it) }
        val reservation = e.reservation
        // Once a reservation exists the page shows only the escrow notice and stops there: the
        // date button, quote, PIN and booking button are no longer drawn.
        if (reservation != null) {
            ErrorBanner("Demande envoyée : ${MoneyFormatter.format(reservation.prixTotal, reservation.devise)} sont bloqués en séquestre. Sans réponse ou en cas de refus, vous êtes remboursé intégralement.")
            return@Column
        }
        SecondaryButton(
            text = if (e.dateArrivee != null && e.dateDepart != null) periodeSejour(e.dateArrivee.toString(), e.dateDepart.toString()) else "Choisir les dates",
            onClick = { afficherDates.value = true }, fullWidth = true,
        )
        // When devis() gives null the page ends after the date button, with no quote, PIN field or
        // booking button.
        val devis = e.devis() ?: return@Column
        AppCard {
            InfoRow("${devis.nombreNuits} nuit(s)", MoneyFormatter.format(devis.prixApresRemise, devis.devise))
            // The cleaning fee row is hidden when the fee is zero or negative.
            if (devis.fraisMenage > 0) InfoRow("Frais de ménage", MoneyFormatter.format(devis.fraisMenage, devis.devise))
            InfoRow("Total à payer", MoneyFormatter.format(devis.prixTotal, devis.devise), fort = true)
        }
        FormTextField(e.pin, vm::saisirPin, label = "Code PIN")
        // Booking only raises the confirmation flag. The button is enabled from 4 PIN characters
        // on, so "123" keeps it disabled.
        PrimaryButton(text = "Réserver", onClick = { afficherConfirmation.value = true }, enabled = e.pin.length >= 4, fullWidth = true)
    }
}

/** Arrival and departure, typed as AAAA-MM-JJ. */
@Composable
internal fun DialogueDatesSejour(
    arrivee: LocalDate?,
    depart: LocalDate?,
    dateDuJour: LocalDate,
    onAnnuler: () -> Unit,
    onValider: (LocalDate, LocalDate) -> Unit,
) {
    // The fields start from the current arrival or today, and from the current departure or an
    // empty string. remember has no key, so later changes to arrivee or depart do not reset text
    // already typed.
    var debut by remember { mutableStateOf((arrivee ?: dateDuJour).toString()) }
    var fin by remember { mutableStateOf(depart?.toString() ?: "") }
    // Both texts are parsed on every recomposition, and any parse failure gives null, which
    // disables Valider. The order of the two dates is not checked here.
    val dates = runCatching { LocalDate.parse(debut) to LocalDate.parse(fin) }.getOrNull()
    AlertDialog(
        onDismissRequest = onAnnuler,
        title = { Text("Dates du séjour") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                FormTextField(debut, { debut = it }, label = "Arrivée (AAAA-MM-JJ)")
                FormTextField(fin, { fin = it }, label = "Départ (AAAA-MM-JJ)")
            }
        },
        confirmButton = { TextButton(onClick = { dates?.let { onValider(it.first, it.second) } }, enabled = dates != null) { Text("Valider") } },
        dismissButton = { TextButton(onClick = onAnnuler) { Text("Retour") } },
    )
}
