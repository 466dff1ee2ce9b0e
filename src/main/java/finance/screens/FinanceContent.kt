/*
 * Chooses what the Finance body shows from the current FinanceUiState: a loading indicator, an
 * error with a retry action, or a scrolling list with the stats row followed by the actions row.
 * The scaffold padding is applied in each of the three branches.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import finance.FinanceUiState
import finance.FinanceViewModel
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

@Composable
fun FinanceContent(
    viewModel: FinanceViewModel,
    uiState: State<FinanceUiState>,
    navigator: Navigator,
    padding: PaddingValues
) {
    val state = uiState.value
    // The indicator shows only while no dashboard exists yet. If a dashboard is already present, a
    // reload leaves it on screen.
    if (state.loading && state.dashboard == null) {
        LoadingIndicator(modifier = Modifier.padding(padding))
        return
    }
    val dashboard = state.dashboard
    // Reached when not loading and no dashboard exists. The fallback text covers a null
    // errorMessage, and retry calls load() again.
    if (dashboard == null) {
        ErrorMessage(state.errorMessage ?: "Impossible de charger le dashboard", onRetry = { viewModel.load() }, modifier = Modifier.padding(padding))
        return
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // uiState is passed as State rather than its value, so FinanceStatsRow reads the value
        // itself.
        item { FinanceStatsRow(dashboard, uiState) }
        item { FinanceActionsRow(navigator) }
    }
}
