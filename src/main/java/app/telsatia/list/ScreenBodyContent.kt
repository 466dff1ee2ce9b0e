/*
 * Chooses the list screen's body from TelsatiaListState: a loading indicator, an error with retry,
 * an empty state, or a LazyColumn filled by LazyListContent case 0. The loading and error branches
 * apply only while no tontines are loaded, so a list already on screen stays visible during a
 * reload or after a failed refresh.
 */
package app.telsatia.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.stripe.deferred.DeferredAction
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import app.telsatia.state.ListViewModel
import app.telsatia.state.TelsatiaListState
import cafe.adriel.voyager.navigator.Navigator

@Composable
fun ScreenBodyContent(
    viewModel: ListViewModel,
    state: State<TelsatiaListState>,
    navigator: Navigator,
    padding: PaddingValues,
) {
    val s = state.value

    // For example, isLoading true with three tontines loaded skips this branch and shows the list.
    if (s.isLoading && s.tontines.isEmpty()) {
        LoadingIndicator("Chargement des tontines...")
    } else if (s.error != null && s.tontines.isEmpty()) {
        val onRetry = remember(viewModel) {
            DeferredAction(viewModel, 18)
        }
        val error = s.error ?: "Erreur"

        return ErrorMessage(error, { onRetry() })
    } else if (s.tontines.isEmpty()) {
        EmptyState(
            modifier = Modifier.fillMaxSize().padding(padding),
            title = "Aucune telsatia",
            message = "Rejoignez ou créez une telsatia pour commencer",
        )
    } else {
        // Remembered per state and navigator; since LazyListContent reads state.value on each
        // invoke, new data appears without rebuilding it.
        val content = remember(state, navigator) {
            LazyListContent(state, navigator, 0)
        }

        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = content,
        )
    }
}
