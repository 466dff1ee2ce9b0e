/*
 * Draws the negotiation screen from NegociationService's state: filter chips, any error, an empty
 * notice and one card per negotiation. A chip writes the new filter into the service's flow, and
 * the LaunchedEffect keyed on the filter then calls charger, so each change of filter reloads the
 * list. Accepting goes through a confirmation sheet that asks for the PIN before calling accepter.
 * Proposing and refusing call the service straight from the card.
 */
package negociation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.composants.Carte
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.FormTextField
import app.ui.components.Scaffold
import app.ui.components.formatMontant
import org.koin.compose.koinInject
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.misc.Negociation
import com.brivaro.app.domain.negociation.libelleStatutNegociation
import negociation.NegociationFilter
import negociation.NegociationService
import wallet.ConfirmationSheets

/** Home tile « Négociation »: the user's negotiations, by status, and the next step of each. */
object NegociationContent {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val service = koinInject<NegociationService>()
        val state by service.state.collectAsState()
        // The negotiation waiting for PIN confirmation; null means no sheet is shown.
        var aAccepter by remember { mutableStateOf<Negociation?>(null) }
        // Runs on the first composition and again whenever the filter changes, which is what turns
        // a chip tap into a reload.
        LaunchedEffect(state.filter) { service.charger() }
        Scaffold(topBar = { AppTopBar("Négociation", onBack = { navigator.pop() }) }) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item {
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // The tap only changes the filter inside a copy of the last collected
                        // state; the fetch itself comes from the LaunchedEffect above.
                        NegociationFilter.entries.forEach { f -> FilterChip(state.filter == f, { service.state.value = state.copy(filter = f) }, { Text(f.libelle) }) }
                    }
                }
                state.erreur?.let { item { Text(it, color = MaterialTheme.colorScheme.error) } }
                // The empty notice waits for loading to end, so it does not show during a fetch
                // that may still bring rows.
                if (!state.chargement && state.negociations.isEmpty()) item { Text("Aucune négociation.", color = AppColors.current().textSecondary) }
                // Keying rows by id keeps each card's remembered counter-offer with its own
                // negotiation when the list changes order or content.
                items(state.negociations, key = { it.id }) { n -> NegociationCarte(n, service) { aAccepter = n } }
            }
        }
        // The sheet shows the last offer's amount, or the initial price when there is no offer
        // yet; confirming passes the PIN to accepter and closes the sheet, and cancelling only
        // closes it.
        aAccepter?.let { n ->
            ConfirmationSheets.ConfirmationSheet("Accepter l'offre", formatMontant(n.offres.lastOrNull()?.montant ?: n.montantInitial), false, null,
                { pin -> service.accepter(n.id, pin); aAccepter = null }, { aAccepter = null })
        }
    }
}

@Composable
private fun NegociationCarte(n: Negociation, service: NegociationService, onAccepter: () -> Unit) {
    // Remembered per negotiation id, so a card that starts showing another negotiation starts with
    // an empty field.
    var contre by remember(n.id) { mutableStateOf("") }
    Carte(Modifier.fillMaxWidth()) {
        Text("${n.contextType} ${n.contextId}", fontWeight = FontWeight.SemiBold, color = AppColors.current().textPrimary)
        Text("Prix demandé : ${formatMontant(n.montantInitial)} · ${libelleStatutNegociation(n.statut)}", color = AppColors.current().textSecondary)
        n.offres.lastOrNull()?.let { Text("Dernière offre : ${formatMontant(it.montant)}") }
        n.montantFinal?.let { Text("Prix convenu : ${formatMontant(it)}", fontWeight = FontWeight.SemiBold) }
        if (n.statut == "in_progress") {
            // Any non-digit is dropped as it is typed, e.g. "12 500" becomes "12500".
            FormTextField(contre, { contre = it.filter(Char::isDigit) }, Modifier.fillMaxWidth(), "Contre-offre")
            Row {
                // toLongOrNull returns null for a digit string too long for Long; nothing is sent
                // then and the text stays. After a send, the field is cleared at once, before the
                // server answers.
                TextButton(onClick = { contre.toLongOrNull()?.let { service.proposer(n.id, it); contre = "" } }, enabled = contre.isNotEmpty()) { Text("Proposer") }
                // Accept and refuse show only when the other party made the last offer; a
                // counter-offer can be proposed whoever made it.
                if (service.aMoiDeRepondre(n)) {
                    TextButton(onClick = onAccepter) { Text("Accepter") }
                    TextButton(onClick = { service.refuser(n.id) }) { Text("Refuser") }
                }
            }
        }
    }
}
