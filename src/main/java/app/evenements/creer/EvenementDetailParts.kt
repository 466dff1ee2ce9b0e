/*
 * Builds an event's detail list and the « Mes billets & passes » screen, along with a top bar, the
 * PIN sheet wrapper and the pass tabs. EvenementDetailContent relies on states owned by its
 * caller. `tabIndex` counts the passes to buy, and a ticket type's buy button writes
 * `ticketSelection` and `purchaseResult` for the caller to act on. EvenementMesPassesScreenImpl
 * loads the passes once when it enters composition, then passes the view model, the tab index, the
 * collected state and the padding to EvenementMesPassesContent.
 */
package app.evenements.creer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.presentation.EvenementCreerState
import app.presentation.EvenementViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import app.ui.components.formatMontant
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.data.repositories.Evenement
import com.brivaro.app.presentation.ui.payment.cardPaymentForm
import org.koin.compose.koinInject

@Composable
fun TopBarContent(title: String, onBack: () -> Unit) = AppTopBar(title = title, onBack = onBack)

/** The purchase of passes: the app's PIN sheet, whose code [onConfirm] receives. */
@Composable
fun PurchaseSuccessDialog(title: String, amount: String, isLoading: Boolean, error: String?, onDismiss: () -> Unit, onConfirm: (String) -> Unit) =
    cardPaymentForm(title, amount, isLoading, error, onDismiss, onConfirm)

/** One event: what, when, where, then its ticket types; [tabIndex] is the number of passes to buy. */
fun LazyListScope.EvenementDetailContent(
    evenement: Evenement,
    tabIndex: MutableState<Int>,
    uiState: EvenementCreerState,
    ticketSelection: MutableState<Map<String, Int>>,
    purchaseResult: MutableState<Triple<String, String, Long>?>,
) {
    // The list runs: details, ticket header, then either the empty notice or the pass counter,
    // then one row per ticket type.
    item { EvenementDetails(evenement) }
    item { ChooseTicketsHeader.run { Item() } }
    // The counter is shown only when the event has at least one ticket type; otherwise the empty
    // notice takes its place.
    if (evenement.typesBillets.isEmpty()) item { NoTicketsItem.run { Item() } }
    else item {
        Row(Modifier.padding(horizontal = 20.dp), verticalAlignment = Alignment.CenterVertically) {
            // The minus button stops at 1, so this counter never goes below one pass; the plus
            // button has no cap in this code.
            TextButton(onClick = { if (tabIndex.value > 1) tabIndex.value-- }) { Text("−") }
            Text("${tabIndex.value} pass(es)", color = AppColors.current.textPrimary)
            TextButton(onClick = { tabIndex.value++ }) { Text("+") }
        }
    }
    // Each row shows the type's name, price and seats left, with a buy button for that type.
    items(evenement.typesBillets.size) { i ->
        val billet = evenement.typesBillets[i]
        Row(Modifier.fillMaxWidth().padding(horizontal = 20.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(billet.nom, fontWeight = FontWeight.SemiBold, color = AppColors.current.textPrimary)
                Text("${formatMontant(billet.prix)} · ${billet.placesRestantes} place(s)", color = AppColors.current.textSecondary)
            }
            // Enabled only with seats left and no submission under way. A tap replaces any earlier
            // selection with {id to count} and sets purchaseResult to (id, name, price × count); a
            // price of 50000 with the counter at 3 gives 150000.
            TextButton(enabled = billet.placesRestantes > 0 && !uiState.isSubmitting, onClick = {
                ticketSelection.value = mapOf(billet.id to tabIndex.value)
                purchaseResult.value = Triple(billet.id, billet.nom, billet.prix * tabIndex.value)
            }) { Text("Acheter ${billet.nom}") }
        }
    }
}

/** The two tabs of my passes: active ones, then the others. */
fun CarteOptions(tabIndex: MutableIntState, kind: Int): @Composable () -> Unit = {
    listOf("Actifs", "Historique").forEachIndexed { i, label ->
        Tab(selected = tabIndex.intValue == i, onClick = { tabIndex.intValue = i }, text = { Text(label) })
    }
}

/** My passes, bought from an event's page. */
class EvenementMesPassesScreenImpl : Screen {
    @Composable
    override fun Content() {
        // currentOrThrow throws if there is no Voyager Navigator in the composition.
        val navigator = LocalNavigator.currentOrThrow
        // The view model is resolved from Koin rather than built here.
        val viewModel: EvenementViewModel = koinInject()
        val uiState = viewModel.state.collectAsState()
        // Remembered across recompositions and starting at 0, the « Actifs » tab.
        val tabIndex = remember { mutableIntStateOf(0) }
        // Keyed on Unit, so the passes are loaded once each time the screen enters composition,
        // not on every recomposition.
        LaunchedEffect(Unit) { viewModel.loadPasses() }
        // The back arrow pops this screen.
        Scaffold(topBar = { TopBarContent("Mes billets & passes") { navigator.pop() } }, containerColor = AppColors.current.background) { padding ->
            EvenementMesPassesContent(viewModel, tabIndex, uiState, padding)
        }
    }
}
