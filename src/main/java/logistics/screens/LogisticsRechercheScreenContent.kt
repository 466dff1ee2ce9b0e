/*
 * Lays out the parcel search body as a callable object. Construction captures the view model, the
 * caller's query state, the observed search state and the navigator. Invoking it with the scaffold
 * padding draws a search field above a single result area. Typing writes into the shared query,
 * and submitting calls the view model's search. The result area shows the first case that applies
 * among loading, error, short query, no results and a result list.
 */
package logistics.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import app.presentation.LogisticsUiState
import app.presentation.LogisticsViewModel
import app.ui.components.CityField
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator

/**
 * Contenu de l'écran de recherche par code colis ou numéro de téléphone.
 */
class LogisticsRechercheScreenContent(viewModel: LogisticsViewModel, queryText: MutableState<String>, searchState: State<LogisticsUiState>, navigator: Navigator)
{

    /**
     * `queryText` and `searchState` are state holders, so reading `.value` inside `invoke` makes
     * this composition redraw when they change.
     */
    private val viewModel = viewModel
    private val queryText = queryText
    private val searchState = searchState
    private val navigator = navigator

@Composable
operator fun invoke(padding: PaddingValues) {

    Column(
        modifier            = Modifier.fillMaxSize().padding(padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
                                                                  )
        {

            // Barre de recherche
            Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart)
            {
                // Typing only updates `queryText`; a search runs only when `onSearch` fires, with
                // the query that `CityField` passes.
                CityField(
                    value       = queryText.value,
                    onValueChange = { queryText.value = it },
                    onSearch    = { query -> viewModel.search(query) },
                    label       = "Code colis ou téléphone…",
                    autoFocus   = true
                         )
            }

            when {
                // Branch order decides what shows: loading hides any error, and an error wins over
                // the length check, so a failed search still shows its error even after the query
                // is shortened.
                searchState.value.loading -> LoadingIndicator(modifier = Modifier.fillMaxSize())

                searchState.value.error != null -> ErrorMessage(
                    message  = searchState.value.error ?: "Erreur de recherche",
                    modifier = Modifier.fillMaxSize()
                         )

                // With fewer than 3 characters, say "MW", the prompt shows even if older results
                // exist, because this check comes before the results check.
                queryText.value.length < 3 -> EmptyState(
                    title    = "Entrez au moins 3 caractères",
                    subtitle = "Code colis (MWB-XXXXXX) ou numéro de téléphone.",
                    modifier = Modifier.fillMaxSize()
                         )

                // This branch is reached only with a query of at least 3 characters and no loading
                // or error, so an empty list here means the search found nothing.
                searchState.value.results.isEmpty() -> EmptyState(
                    title    = "Aucun résultat",
                    modifier = Modifier.fillMaxSize()
                         )

                else -> LazyColumn(
                    modifier        = Modifier.fillMaxSize(),
                    contentPadding  = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    content         = LazyListContent(searchState, navigator)
                         )
            }
        }
}


}
