/*
 * Chooses what the contributions area shows: a loader, an error with retry, an empty state or a
 * list. The first two checks read the cached list in uiState. The empty check and the list itself
 * use the contributions argument, so the branch chosen depends on both sources.
 */
package finance.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.EmptyState
import app.ui.components.ErrorMessage
import app.ui.components.LoadingIndicator
import finance.FinanceUiState
import finance.FinanceViewModel
import java.util.ArrayList

/**
 * Shows a loader while the first load runs, an error with retry when it failed,
 * an empty state when there is nothing to list, and the contributions otherwise.
 */
@Composable
fun FinanceContributionsContent(
    padding: PaddingValues,
    viewModel: FinanceViewModel,
    contributions: ArrayList<Any>,
    uiState: State<FinanceUiState>
) {
    // The loader appears only when nothing is cached yet, so a reload with existing data keeps the
    // list on screen.
    if (uiState.value.isLoading && uiState.value.contributions.isEmpty()) {
        LoadingIndicator(modifier = Modifier.padding(padding))
    } else if (uiState.value.error != null && uiState.value.contributions.isEmpty()) {
        // The fallback text applies only if this second read of uiState.value finds no error.
        // Retry calls refresh rather than load.
        ErrorMessage(
            message = uiState.value.error ?: "Erreur de chargement",
            onRetry = { viewModel.refresh() },
            modifier = Modifier.padding(padding)
        )
    } else if (contributions.isEmpty()) {
        // The empty check uses the contributions parameter, not uiState.value.contributions.
        EmptyState(
            title = "Aucune contribution",
            message = "Vos échéances apparaîtront ici",
            modifier = Modifier.padding(padding)
        )
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(16.dp)
        ) {
            // No key is given, so rows are identified by position, and each element is passed to
            // ContributionItem as Any.
            items(contributions) { contribution ->
                ContributionItem(contribution)
            }
        }
    }
}
