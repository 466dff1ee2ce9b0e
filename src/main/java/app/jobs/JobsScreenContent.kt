/*
 * Lays out a job search screen with a search field at the top bound to searchQuery. Below it goes
 * exactly one of four views, chosen from the UI state: loading, error, empty, or the list of
 * offers. The field, retry and list callbacks are adapter objects held in remember, so they
 * survive recomposition.
 */
package app.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import app.atis.AtisUiState
import app.atis.FlowRunner
import address.input.LambdaAdapter
import app.telsatia.list.LazyListContent
import app.ui.components.CityField
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.FieldChangeHandler

class JobsScreenContent(
    private val viewModel: FlowRunner,
    private val uiState: State<AtisUiState>,
    private val navigator: Navigator,
    private val searchQuery: MutableState<String>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading the MutableState here makes each edit to the query recompose this content.
        val query = searchQuery.value

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            Box(modifier = Modifier.padding(16.dp)) {
                // The change handler is remembered with no keys, so it keeps the first searchQuery
                // it was given. The search adapter is rebuilt only when viewModel changes.
                CityField(
                    value = query,
                    onValueChange = remember { FieldChangeHandler(14, searchQuery) },
                    onSearch = remember(viewModel) { LambdaAdapter(viewModel, 12) as (String) -> Unit },
                    placeholder = "Rechercher un poste, une compétence…",
                )
            }

            // Reads the state once so every branch below tests the same snapshot.
            val state = uiState.value
            // Branch order matters: the loading and error views appear only while offers is empty.
            // With three offers and loading true, the list is shown.
            when {
                state.loading && state.offers.isEmpty() -> LoadingIndicator(modifier = Modifier.fillMaxSize())
                // Retry is a remembered NavigateOnClick bound to viewModel with code 1.
                state.error != null && state.offers.isEmpty() -> ErrorMessage(
                    message = state.error ?: "Erreur de chargement",
                    onRetry = remember(viewModel) { NavigateOnClick(viewModel, 1) },
                    modifier = Modifier.fillMaxSize(),
                )
                // Reached only when there are no offers and neither loading nor an error applies.
                state.offers.isEmpty() -> EmptyState(
                    title = "Aucune offre trouvée",
                    subtitle = "Essayez d'élargir vos critères de recherche.",
                    modifier = Modifier.fillMaxSize(),
                )
                else -> {
                    // The list items come from a LazyListContent that reads uiState itself, so new
                    // offers refresh the list without rebuilding this callback.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentPadding = PaddingValues(16.dp),
                        verticalArrangement = Arrangement.spacedBy(12.dp),
                        content = remember(uiState, navigator) { LazyListContent(uiState, navigator, 6) },
                    )
                }
            }
        }
    }
}
