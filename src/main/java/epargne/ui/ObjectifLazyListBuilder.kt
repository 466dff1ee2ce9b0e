/*
 * Adds the goal detail rows to a lazy list in a fixed order: header, reminder, frequency choice,
 * an optional auto-debit card and detail editor, then the contribution history between a title and
 * a footer. The conditions read the current state values while the list is built.
 */
package epargne.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.brivaro.app.data.repositories.ObjectifEpargne
import app.presentation.EpargneDetailState
import com.brivaro.app.feature.viewmodels.EpargneViewModel

fun LazyListScope.ObjectifLazyListBuilder(
    objectif: ObjectifEpargne,
    spacing: Float,
    messageState: MutableState<String?>,
    callbacks: EpargneDetailCallbacks,
    viewModel: EpargneViewModel,
    uiState: State<EpargneDetailState>,
    dateState: MutableState<Boolean>,
    nameState: MutableState<String>,
) {
    item {
        HistoryHeaderItem(objectif, spacing)
    }

    item {
        ReminderCard(messageState)
    }

    item {
        FrequencyOption(viewModel = viewModel, callbacks = callbacks)
    }

    // Objectif actif ou versement automatique en place
    if (objectif.status == "active" || AutoDebitOptions.hasAutoDebit(objectif)) {
        item {
            AutoDebitCardItem(objectif = objectif, viewModel = viewModel, callbacks = callbacks, uiState = uiState)
        }
    }

    // The detail editor exists only while a message is set; setting messageState back to null
    // removes the row.
    if (messageState.value != null) {
        item {
            EpargneDetailItem(
                viewModel = viewModel,
                callbacks = callbacks,
                dateState = dateState,
                messageState = messageState,
                nameState = nameState,
                uiState = uiState
            )
        }
    }

    item { ContributionHistoryTitle() }

    // Historique des contributions
    if (uiState.value.contributions.isEmpty()) {
        item { ContributionHistoryEmpty() }
    } else {
        val contributions = uiState.value.contributions
        // Rows are keyed by contribution id, so the ids must be unique within the list, because
        // Compose rejects duplicate keys.
        items(contributions, key = { it.id }) { contribution ->
            ContributionHistoryRow(contribution)
        }
    }

    item { ContributionHistoryFooter() }
}
