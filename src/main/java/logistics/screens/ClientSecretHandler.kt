/*
 * Picks the expeditions screen body from the view model state and draws it inside the Scaffold
 * padding. The checks run in a fixed order: loading with no data, then an error with no data, then
 * an empty list, and only then the list. Because of that order, expeditions that are already
 * loaded win over both the spinner and the error.
 */
package logistics.screens

import app.presentation.LogisticsUiState
import app.presentation.LogisticsViewModel
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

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

// Scaffold content of the expeditions screen: loading, error, empty state or the list.
class ClientSecretHandler(
    val viewModel: LogisticsViewModel,
    val uiState: State<LogisticsUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val it = uiState.value
        // The spinner needs both loading and no data. A reload while expeditions are already shown
        // keeps the list on screen instead of replacing it with the spinner.
        if (it.isLoading && it.expeditions.isEmpty()) {
            LoadingIndicator(
                modifier = Modifier.fillMaxSize().padding(padding),
            )
        } else {
            // An error that arrives while data is already loaded falls through to the list, so the
            // message is not shown in that case.
            if (uiState.value.error != null && uiState.value.expeditions.isEmpty()) {
                // Retry runs the same loader that the screen calls when it is first entered.
                ErrorMessage(
                    message = uiState.value.error ?: "Erreur de chargement",
                    onRetry = viewModel::loadMyExpeditions,
                    modifier = Modifier.fillMaxSize().padding(padding),
                )
            } else {
                if (uiState.value.expeditions.isEmpty()) {
                    EmptyState(
                        title = "Aucune expédition déclarée",
                        subtitle = "Déclarez un voyage pour commencer à transporter des colis.",
                        modifier = Modifier.fillMaxSize().padding(padding),
                    )
                } else {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize().padding(padding),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                    ) {
                        // Keying by id keeps each card's composition tied to its own expedition
                        // when the list changes. Every row uses the same content type.
                        items(
                            items = uiState.value.expeditions,
                            key = { it.id },
                            contentType = { "expedition_card" },
                        ) { expedition ->
                            ExpeditionCard(expedition = expedition)
                        }
                    }
                }
            }
        }
    }
}
