/*
 * Lays out the agents screen body as one scrolling column, offset by the scaffold's padding, and
 * hands the rows to AgentsListSection with the same state, view model and location.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import location.LocationState

/**
 * Contenu du Scaffold : la liste des agents dans une LazyColumn,
 * sous le padding fourni par le Scaffold.
 */
@Composable
internal fun AgentsListContent(state: State<AgentsUiState>, viewModel: AgentsDiasporaViewModel, locationState: LocationState, padding: PaddingValues) {
    // Scaffold padding goes on the modifier so the list sits below the top bar, while
    // contentPadding adds a 16 dp inset inside the scroll area and rows are 12 dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        AgentsListSection(state, viewModel, locationState)
    }
}
