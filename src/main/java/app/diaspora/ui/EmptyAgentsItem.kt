package app.diaspora.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.EmptyState

/**
 * Empty state shown when no agent is listed; the message depends on
 * whether the list comes from the nearby search or from the region.
 */
@Composable
internal fun EmptyAgentsItem(stateFlow: State<AgentsUiState>) {
    // Reading value here makes this item recompose when the UI state changes.
    val state = stateFlow.value
    // nearbyFallback selects the 10 km wording. Otherwise the message names state.countryName.
    EmptyState(
        icon = Icons.Filled.Storefront,
        title = "Aucun agent ici pour l'instant",
        message = if (state.nearbyFallback) {
            "Aucun agent de retrait inscrit à moins de 10 km."
        } else {
            "Aucun agent de retrait n'est encore inscrit dans la région de ${state.countryName}."
        },
    )
}
