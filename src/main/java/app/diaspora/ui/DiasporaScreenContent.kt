/*
 * Chooses what the diaspora screen body shows from the current DiasporaUiState: a loading
 * indicator, an error message with a retry action, or the lazy list built by LazyListContent.
 */
package app.diaspora.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.presentation.DiasporaUiState
import app.presentation.DiasporaViewModel
import app.telsatia.list.LazyListContent
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator

class DiasporaScreenContent(
    private val viewModel: DiasporaViewModel,
    private val navigator: Navigator,
    private val uiState: State<DiasporaUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        val state = uiState.value
        // Loading and error take over the screen only while no items are held. For example, with
        // isLoading true and three items, the else branch runs and the list stays visible.
        when {
            state.isLoading && state.items.isEmpty() -> LoadingIndicator("Chargement...")
            state.error != null && state.items.isEmpty() ->
                ErrorMessage(state.error ?: "Erreur", onRetry = { viewModel.resetPosition() }, modifier = Modifier.fillMaxSize().padding(padding))
            else -> LazyColumn(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentPadding = PaddingValues(bottom = 24.dp),
                content = LazyListContent(uiState, navigator),
            )
        }
    }
}
