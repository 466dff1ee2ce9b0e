/*
 * Draws the intercity screen. A row of two filter chips switches between a search tab and a
 * my-trips tab, and the body below shows the content for the tab the state currently holds. A chip
 * click goes to the model's selectTab, which updates the state flow. Because uiState.value is read
 * here, the composable redraws with the newly chosen tab.
 */
package app.transport.interurbain

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator

@Composable
internal fun InterurbainContentLambda(
    model: ReservationScreenModel,
    callbacks: MesTrajetsViewModel,
    navigator: Navigator,
    uiState: State<RechercheInterurbainState>,
    padding: PaddingValues,
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(padding),
        verticalArrangement = Arrangement.Top,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Each chip's selected flag reads the same onglet value that the when below switches
            // on, so the highlighted chip and the shown content always agree.
            FilterChip(
                selected = uiState.value.onglet == InterurbainTab.RECHERCHER,
                onClick = { model.selectTab(InterurbainTab.RECHERCHER) },
                label = { Text("Rechercher") },
            )
            FilterChip(
                selected = uiState.value.onglet == InterurbainTab.MES_TRAJETS,
                onClick = { model.selectTab(InterurbainTab.MES_TRAJETS) },
                label = { Text("Mes trajets") },
            )
        }

        when (uiState.value.onglet) {
            InterurbainTab.RECHERCHER ->
                ContenuRecherche(
                    etat = uiState.value,
                    viewModel = model,
                )
            InterurbainTab.MES_TRAJETS -> {
                // The trips content gets the callbacks object and a lambda that pops the
                // navigator, so it can close this screen without holding the navigator itself.
                ContenuMesTrajets(callbacks) { navigator.pop() }
            }
        }
    }
}
