/*
 * Lists the expeditions from the logistics view model, loading them once when shown and drawing an
 * empty state once loading has ended with none.
 */
package app.navigation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.unit.dp
import app.presentation.LogisticsViewModel
import app.ui.components.EmptyState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import logistics.screens.ExpeditionCard

/** Logistics hub chip « Trouver un transporteur »: the travellers' expeditions, an open one taking a parcel. */
data object LogisticsTransporteurScreen : Screen {
    @Composable
    override fun Content() {
        val viewModel = koinScreenModel<LogisticsViewModel>()
        val state = viewModel.uiState.collectAsState().value
        LaunchedEffect(Unit) { viewModel.loadExpeditions() }
        // The load error, if any, becomes the empty state's subtitle; the list below is then empty
        // and draws nothing.
        if (!state.isLoading && state.expeditions.isEmpty()) EmptyState(title = "Aucun voyage annoncé", subtitle = state.error)
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Keyed by expedition id, so ids must be unique within the list or the lazy list
            // throws.
            items(state.expeditions, key = { it.id }) { ExpeditionCard(it) }
        }
    }
}
