/*
 * Shows the tracking details of one return request for an order. On entry it asks the shared
 * marketplace view model to load the order's details. It then picks a return from the view model's
 * return list, using the given return id or, failing that, the latest request date. The result is
 * a card with the status, the request, validation and refund dates, and any refusal reason; with
 * no match, a centred message is shown instead.
 */
package marketplace.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import marketplace.MarketplaceViewModel
import brivaro.composeapp.generated.resources.Res
import brivaro.composeapp.generated.resources.arrow_left
import org.jetbrains.compose.resources.painterResource

/** The return of an order under the name its link wrapper uses (`MarcheCommandeRetourScreen`). */
typealias MarcheCommandeRetourContent = CommandeRetourSuiviScreen

/**
 * The data class holds only the ids. Equal ids give equal screens, and the return itself is looked
 * up again from state on each composition.
 */
data class CommandeRetourSuiviScreen(
    val commandeId: String,
    val retourId: String? = null
) : Screen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is obtained through Koin for this screen, so its state is shared with whatever
        // else uses the same screen model.
        val viewModel = koinScreenModel<MarketplaceViewModel>()
        // The state is collected as Compose state, so every emission recomposes this screen and
        // the return is chosen again from the new list.
        val state by viewModel.state.collectAsState()

        // Keyed on commandeId, so the load runs once on entry and runs again only if the screen is
        // recomposed with a different order id.
        LaunchedEffect(commandeId) {
            viewModel.chargerDetailCommande(commandeId)
        }

        // A given retourId selects that return only; otherwise the most recent request is shown
        val retour = if (retourId != null) {
            // An id that matches nothing gives null, and the screen falls back to the empty-state
            // message rather than showing another return.
            state.retours.firstOrNull { it.id == retourId }
        } else {
            // Dates are compared as text, and a missing date counts as an empty string, so an
            // undated request loses to any dated one. On equal dates the first in list order wins,
            // and an empty list gives null.
            state.retours.maxByOrNull { it.dateDemande ?: "" }
        }

        Scaffold(topBar = {
            CenterAlignedTopAppBar(
                title = { Text("Retour", style = MaterialTheme.typography.titleMedium.copy(color = Color.White)) },
                windowInsets = WindowInsets(0), navigationIcon = {
                    IconButton({ navigator.pop() }) {
                        Icon(painterResource(Res.drawable.arrow_left), "Retour", tint = Color.White, modifier = Modifier.size(20.dp))
                    }
                },
                colors = TopAppBarDefaults.centerAlignedTopAppBarColors(
                    containerColor = AppColors.current().Accent,
                    navigationIconContentColor = Color.White,
                    titleContentColor = Color.White
                )
            )
        }, containerColor = AppColors.current().BackgroundPrimary) { padding ->
            Box(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Null covers both an empty list and an unmatched retourId, so both cases show the
                // same message.
                if (retour == null) {
                    Text("Aucune demande de retour pour cette commande.", modifier = Modifier.align(Alignment.Center))
                } else {
                    Column(modifier = Modifier.fillMaxSize().padding(18.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                        Card(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)), colors = CardDefaults.cardColors(containerColor = Color.White), elevation = CardDefaults.cardElevation()) {
                            Column(modifier = Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                                Text("Statut: ${enumLabel(retour.statut)}", style = MaterialTheme.typography.titleSmall)
                                // Each missing date is shown as "--" instead of being left blank.
                                Text("Demandé le: ${retour.dateDemande ?: "--"}")
                                Text("Validé le: ${retour.dateValidation ?: "--"}")
                                Text("Remboursé le: ${retour.dateRemboursement ?: "--"}")
                                // The refusal line appears only when a reason is set, and it is
                                // drawn in red.
                                retour.motifRefus?.let { motif ->
                                    Text("Motif refus: $motif", color = androidx.compose.ui.graphics.Color.Red)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
