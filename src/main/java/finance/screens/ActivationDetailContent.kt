/*
 * Renders the detail screen for one activation by picking a loading, error, empty or loaded view
 * from a single FinanceUiState snapshot. The loaded view is a lazy list made of a summary card, a
 * header, one row per contribution and a closing spacer. Retry reloads through the view model
 * using actions.activationId. Each row's pay action is actions.onChooseMethod.
 */
package finance.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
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

@Composable
fun ActivationDetailContent(
    viewModel: FinanceViewModel,
    actions:   InscriptionComponents,
    uiState:   State<FinanceUiState>,
    padding:   PaddingValues,
) {
    val ui = uiState.value

    when {
        // The spinner appears only while nothing is loaded yet. A reload with an activation
        // already present falls through to the list, so the content stays visible.
        ui.isLoading && ui.selectedActivation == null -> {
            LoadingIndicator(Modifier.padding(padding))
        }
        ui.error != null && ui.selectedActivation == null -> {
            ErrorMessage(
                message  = ui.error ?: "Impossible de charger cette activation",
                onRetry  = { viewModel.loadActivation(actions.activationId) },
                modifier = Modifier.padding(padding),
            )
        }
        ui.selectedActivation == null -> {
            EmptyState("Activation introuvable", Modifier.padding(padding))
        }
        else -> {
            // This is non-null here because the earlier branch already handled the null case.
            val activation = ui.selectedActivation!!
            LazyColumn(
                modifier            = Modifier.fillMaxSize().padding(padding),
                contentPadding      = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {

                // ── Résumé ────────────────────────────────────────────────
                item {
                    ActivationSummaryItem(activation)
                }

                // ── Échéances ─────────────────────────────────────────────
                item {
                    ContributionsHeaderItem(activation)
                }

                // Keys must be unique across contributions, because Compose throws on a duplicate
                // indexEcheance. Rows receive the State object itself, not the ui snapshot.
                items(activation.contributions, key = { it.indexEcheance }) { contrib ->
                    ContributionRowItem(
                        contrib  = contrib,
                        uiState  = uiState,
                        onPay    = actions.onChooseMethod,
                    )
                }

                // With spacedBy and contentPadding, the last row ends 16 + 16 + 16 = 48dp above
                // the list's bottom edge.
                item { Spacer(Modifier.height(16.dp)) }
            }
        }
    }
}
