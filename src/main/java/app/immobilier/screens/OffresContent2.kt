/*
 * Picks what the offers screen shows, based on the view-model state and the offers list: a
 * spinner, an error with retry, an empty message, or a scrolling list of cards. Offers are typed
 * as Any, and each one is handed unchanged to offreCard. Each card also receives the colours,
 * state, navigator, view model and the shared selection holder, so cards can read or change the
 * current selection. The enclosing layout's padding is applied to the spinner, the error and the
 * list, but the empty state uses its own fixed padding instead.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.feature.immobilier.ImmobilierUiState
import app.feature.immobilier.ImmobilierViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun OffresContent(
    viewModel: ImmobilierViewModel,
    state: State<ImmobilierUiState>,
    offres: List<Any>,
    couleurFond: Color,
    couleurTexte: Color,
    couleurBordure: Color,
    couleurAccent: Color,
    couleurSurface: Color,
    padding: PaddingValues,
    navigator: Navigator,
    etatSelection: MutableState<Any?>,
) {
    // Branches are tested in order. Loading and error only replace the screen while the list is
    // empty, so an existing list stays on screen during a reload or after a failed refresh.
    when {
        state.value.isLoading && offres.isEmpty() -> {
            LoadingIndicator(
                modifier = Modifier.padding(padding),
            )
        }

        // The retry lambda is remembered per view model, so recompositions reuse one instance.
        // Retrying calls chargerDemandesRecues to reload.
        state.value.errorMessage != null && offres.isEmpty() ->

            ErrorMessage(
                message = state.value.errorMessage ?: "Impossible de charger vos offres",
                onRetry = remember(viewModel) { { viewModel.chargerDemandesRecues() } },
                modifier = Modifier.padding(padding),
            )

        // This branch is reached when nothing is loading and no error is set, yet the list is
        // empty.
        offres.isEmpty() ->
            EmptyState(
                title = "Aucune offre",
                message = "Vos offres appara\u00eetront ici",
                modifier = Modifier.fillMaxWidth().padding(32.dp),
            )

        else ->
            LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // No key is supplied, so items are tracked by their position in the list.
                items(offres) { offre ->
                    offreCard(
                        offre = offre,
                        couleurFond = couleurFond,
                        couleurTexte = couleurTexte,
                        couleurBordure = couleurBordure,
                        couleurAccent = couleurAccent,
                        couleurSurface = couleurSurface,
                        state = state,
                        navigator = navigator,
                        viewModel = viewModel,
                        etatSelection = etatSelection,
                    )
                }
            }
    }
}
