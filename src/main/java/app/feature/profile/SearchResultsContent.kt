/*
 * Draws the global search as a top bar whose back action pops the navigator, then a body that
 * binds a text field to the view model's query and picks one of four views from the UI state. Each
 * keystroke goes to vm.onQueryChange, and the state it produces comes back through state. A tapped
 * hit pushes its own screen onto the same navigator.
 */
package app.feature.profile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.GlobalSearchUiState
import app.presentation.GlobalSearchViewModel
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator

/** The global search's bar: its title and the way back. */
@Composable
fun SearchTopBar(navigator: Navigator) {
    AppTopBar(title = "Rechercher", onBack = { navigator.pop() })
}

/** The search box, then the hits of [state]; a tap on a hit opens its screen. */
@Composable
fun SearchResultsContent(padding: PaddingValues, state: GlobalSearchUiState, vm: GlobalSearchViewModel, navigator: Navigator) {
    Column(Modifier.fillMaxSize().padding(padding)) {
        OutlinedTextField(state.query, vm::onQueryChange, Modifier.fillMaxWidth().padding(16.dp),
            placeholder = { Text("Une boutique, un produit, un logement") }, singleLine = true)
        // Branches are checked in order, so loading wins over an error. The no-result message
        // shows only for a non-blank query, so a blank query with no hits falls through to an
        // empty list.
        when {
            state.isLoading -> LoadingIndicator("Recherche…")
            state.error != null -> EmptyState(state.error)
            state.query.isNotBlank() && state.results.isEmpty() -> EmptyState("Aucun résultat")
            else -> LazyColumn {
                items(state.results) { hit ->
                    ListItem(headlineContent = { Text(hit.titre) }, supportingContent = { Text(hit.type) },
                        modifier = Modifier.clickable { navigator.push(hit.screen) })
                }
            }
        }
    }
}
