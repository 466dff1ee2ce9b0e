/*
 * Draws the stays screen as a top-aligned column: a ScreenScaffold titled "Mes séjours", then tabs
 * for guest and host stays. The class holds the navigator, view model, listing state and
 * selected-tab state, and draws them when invoked as a composable. Tab titles show the current
 * guestStays and hostStays counts, so they update with the listing state.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.navigator.Navigator
import app.feature.immobilier.SejoursViewModel
import app.airtime.ComposeScreenContent
import app.ui.components.ScreenScaffold
import app.ui.components.Tabs
import app.feature.immobilier.SejoursState as ListingState

class MesSejoursScreenContent(
    val navigator: Navigator,
    val viewModel: SejoursViewModel,
    val uiState: State<ListingState>,
    val selectedTab: MutableState<Int>
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenScaffold(
                title = "Mes séjours",
                onBack = remember(navigator) { NavigateLambdaAction(navigator, 10) },
                subtitle = "Location courte durée",
                actionContent = { ComposeScreenContent(navigator, viewModel, uiState, 16)(this, currentComposer, 0) }
            )
            // Onglets Voyageur / Hôte
            Tabs(
                selectedIndex = selectedTab.value,
                titles = listOf(
                    "Voyageur (${uiState.value.guestStays.size})",
                    "Hôte (${uiState.value.hostStays.size})"
                ),
                onTabSelected = remember { ValeurChangeur(1, selectedTab) }
            )
        }
    }
}
