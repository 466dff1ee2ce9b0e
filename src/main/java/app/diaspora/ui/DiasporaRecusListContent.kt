/*
 * Picks what the received-transfers area shows, checking in order: loading, error, empty, or a
 * lazy list of cards. Loading and error take over the screen only while the list is empty. Every
 * branch reads the same UI state, and the retry action asks the view model to load the received
 * transfers again.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.DiasporaViewModel
import app.presentation.DiasporaUiState
import app.ui.components.AppCard
import app.ui.components.ErrorMessage
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator

@Composable
internal fun ListeTransfertsRecus(
    viewModel: DiasporaViewModel,
    uiState: State<DiasporaUiState>,
    padding: PaddingValues
) {
    when {
        // Loading wins only when nothing is cached. A reload with items already present keeps the
        // list on screen.
        uiState.value.isLoading && uiState.value.transfertsRecus.isEmpty() -> LoadingIndicator(message = "Chargement...")
        // An error with items already loaded falls through to the list, so the old data stays
        // visible and the error is not shown here.
        uiState.value.error != null && uiState.value.transfertsRecus.isEmpty() -> {
            ErrorMessage(
                message = uiState.value.error ?: "Erreur",
                onRetry = { viewModel.chargerTransfertsRecus() },
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            )
        }

        // Reached only when there is no error, and either nothing is loading or this branch comes
        // after the checks above.
        uiState.value.transfertsRecus.isEmpty() -> EmptyState(
            title = "Aucun transfert reçu",
            subtitle = "Les transferts que vous recevez apparaîtront ici",
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
        )

        else -> {
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // There is no item key, so Compose tracks cards by position in the list.
                items(uiState.value.transfertsRecus) { ligne ->
                    AppCard {
                        CarteTransfertRecuContent(ligne, viewModel)
                    }
                }
            }
        }
    }
}
