/*
 * Pharmacy quotes in three stages, chosen from the state on each recomposition. With no comparison
 * yet, it lists prescriptions, narrowed to ordonnanceId when one is given, each with a button to
 * request quotes. Once an offer has been chosen, it shows only that offer. Otherwise it lists the
 * compared offers. A tap only marks an offer locally, and the confirm button then sends it with
 * the request's id.
 */
package feature.sante.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.SanteViewModel
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.Scaffold
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** Pharmacy quotes: my prescriptions ([ordonnanceId] alone when given), the offers compared, one chosen. */
class SantePharmacieView(private val ordonnanceId: String?) : Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val viewModel = koinScreenModel<SanteViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Holds the id of the tapped offer and exists only on this screen until the confirm button
        // sends it.
        val selection = remember { mutableStateOf<String?>(null) }
        // The prescriptions are reloaded on each visit, since the first stage lists them.
        LaunchedEffect(Unit) { viewModel.chargerOrdonnances() }
        Scaffold(topBar = { AppTopBar(title = "Pharmacie", onBack = { navigator.pop() }) }, containerColor = AppColors.current().background) { padding ->
            LazyColumn(Modifier.fillMaxSize().padding(padding), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                item(content = BODY_TEXT_ITEM)
                state.error?.let { item { Text(it, color = AppColors.current().error) } }
                val comparaison = state.comparaison
                val choix = state.offreChoisie
                when {
                    // The same filter runs for the count and for each row, so index i points into
                    // the same narrowed list. A null ordonnanceId keeps every prescription, while
                    // an id "b" among "a", "b" and "c" leaves one row.
                    comparaison == null -> items(state.ordonnances.filter { ordonnanceId == null || it.id == ordonnanceId }.size) { i ->
                        val o = state.ordonnances.filter { ordonnanceId == null || it.id == ordonnanceId }[i]
                        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                            Column(Modifier.weight(1f)) {
                                Text(o.numero ?: o.id, color = AppColors.current().textPrimary)
                                Text(o.medicaments.joinToString { it.nom }, color = AppColors.current().textSecondary)
                            }
                            // Disabled while a request is being submitted, to avoid sending it
                            // twice.
                            TextButton(enabled = !state.isSubmitting, onClick = { viewModel.demanderDevis(o.id) }) { Text("Demander des devis") }
                        }
                    }
                    // comparison is non-null here because the first branch took the null case. If
                    // the chosen offreId is not among the offers, this stage draws nothing. A
                    // missing expiry leaves the text ending at "jusqu'au ".
                    choix != null -> comparaison.offres.find { it.id == choix.offreId }?.let { offre ->
                        item { OffreChoisieCard(offre, "Réservée jusqu'au ${choix.reservationExpireLe.orEmpty()}") }
                    }
                    else -> {
                        items(comparaison.offres.size) { i ->
                            val offre = comparaison.offres[i]
                            // Tapping a card replaces the selection, so only one offer is
                            // highlighted at a time.
                            OffrePharmacieCard(offre, selection.value == offre.id) { selection.value = offre.id }
                        }
                        item {
                            // Needs a selection and no load in progress, and sends the comparison
                            // request's id together with the selected offer's id.
                            Button(enabled = selection.value != null && !state.isLoading, modifier = Modifier.fillMaxWidth(),
                                onClick = { selection.value?.let { viewModel.choisirOffre(comparaison.demande.id, it) } }) { Text("Choisir cette offre") }
                        }
                    }
                }
            }
        }
    }
}
