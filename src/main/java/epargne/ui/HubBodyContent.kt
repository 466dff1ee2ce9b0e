/*
 * Chooses what the hub body shows from the current EpargneDetailState: a loading indicator, an
 * error with retry, or a lazy list of hub items. The screen builds it fresh on each composition
 * and invokes it with the Scaffold padding, which every branch applies.
 */
package epargne.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import app.presentation.EpargneDetailState
import com.brivaro.app.feature.viewmodels.EpargneViewModel

class HubBodyContent(
    private val viewModel: EpargneViewModel,
    private val total: Long,
    private val uiState: State<EpargneDetailState>,
    private val navigator: Navigator,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading value inside the composable subscribes this call to the state, so state changes
        // recompose it.
        val state = uiState.value

        when {
            // The spinner replaces content only while no goals exist; a reload with goals already
            // present keeps showing the list.
            state.isLoading && state.goals.isEmpty() ->
                LoadingIndicator(modifier = Modifier.padding(padding))

            // The error fills the body only when there are no goals; otherwise the list is shown.
            // Retry calls load again.
            state.error != null && state.goals.isEmpty() ->
                ErrorMessage(
                    message = state.error ?: "Impossible de charger vos objectifs",
                    onRetry = { viewModel.load() },
                    modifier = Modifier.padding(padding),
                )

            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    hubLazyListContent(total, uiState, navigator)
                }
            }
        }
    }
}
