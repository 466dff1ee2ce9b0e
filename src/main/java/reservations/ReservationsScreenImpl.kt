/*
 * Draws the bookings screen from ReservationsViewModel's state and turns each tap into a model
 * call. The two form fields feed chargerRessources, a tapped resource card calls choisirRessource,
 * and a slot button calls reserver. Resources, then the chosen resource's slots under its card,
 * then the user's bookings all sit in one lazy list, so the whole page scrolls as one.
 */
package reservations

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.AppColors
import app.ui.components.ClickableCard
import app.ui.components.FormTextField
import app.ui.components.PrimaryButton
import app.ui.components.ScreenScaffold
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow

/** « Mes réservations », the home tile's screen: the user's bookings, and booking a slot of an establishment's resource. */
object ReservationsScreenImpl {
    @Composable
    fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        // The model is bound to the navigator's top screen through Koin, so the same model comes
        // back on each recomposition.
        val viewModel = navigator.lastItem.koinScreenModel<ReservationsViewModel>()
        val state by viewModel.uiState.collectAsState()
        // Both fields use rememberSaveable, so typed text survives a configuration change; the
        // text stays in the screen until the button passes it to the model.
        var type by rememberSaveable { mutableStateOf("") }
        var etablissement by rememberSaveable { mutableStateOf("") }
        // Keyed on Unit, so the bookings load once when the screen enters composition, not on each
        // recomposition.
        LaunchedEffect(Unit) { viewModel.load() }
        ScreenScaffold(title = "Mes réservations", onBack = { navigator.pop() }) { padding ->
            Column(Modifier.fillMaxSize().padding(padding)) {
                (state.error ?: state.message)?.let { Text(it, Modifier.padding(16.dp), color = if (state.error != null) AppColors.current().error else AppColors.current().textPrimary) }
                LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    item {
                        Text("Nouvelle réservation", fontWeight = FontWeight.SemiBold)
                        FormTextField(value = type, onValueChange = { type = it }, label = "Type d'établissement")
                        FormTextField(value = etablissement, onValueChange = { etablissement = it }, label = "Code de l'établissement")
                        // Enabled only when both fields hold non-blank text; the model trims them
                        // before the request.
                        PrimaryButton(text = "Voir les ressources", onClick = { viewModel.chargerRessources(type, etablissement) }, enabled = type.isNotBlank() && etablissement.isNotBlank())
                    }
                    items(state.ressources, key = { it.id }) { ressource ->
                        ClickableCard(modifier = Modifier.fillMaxWidth(), onClick = { viewModel.choisirRessource(ressource) }) {
                            Text(ressource.libelle, fontWeight = FontWeight.SemiBold)
                            Text("Capacité : ${ressource.capacite}", color = AppColors.current().textTertiary)
                        }
                        // Only the card equal to the model's selected resource shows slots,
                        // directly below it; creneaux is emptied on each selection, so the buttons
                        // appear once that resource's slots arrive.
                        if (ressource == state.ressource) {
                            for (creneau in state.creneaux) {
                                // A slot with restant at 0 or less is shown but disabled; the 'T'
                                // of its start time becomes a space for display.
                                PrimaryButton(text = "${creneau.debut.replace('T', ' ')} · ${creneau.restant} place(s)", onClick = { viewModel.reserver(creneau) }, enabled = creneau.restant > 0)
                            }
                        }
                    }
                    item { Text("Mes réservations", fontWeight = FontWeight.SemiBold) }
                    // Shown whenever the list is empty, which is also the case before the first
                    // load returns or if it fails.
                    if (state.mesReservations.isEmpty()) item { Text("Aucune réservation", color = AppColors.current().textTertiary) }
                    items(state.mesReservations, key = { it.id }) { r ->
                        ClickableCard(modifier = Modifier.fillMaxWidth()) {
                            Text("${r.ressource} · ${r.prestation}", fontWeight = FontWeight.SemiBold)
                            Text("${r.debut.replace('T', ' ')} · ${r.statut}", color = AppColors.current().textTertiary)
                        }
                    }
                }
            }
        }
    }
}
