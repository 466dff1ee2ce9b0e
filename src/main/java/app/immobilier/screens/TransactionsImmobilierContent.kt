/*
 * Fills a scrolling, padded column from TransactionsState: an error banner whenever error is set,
 * followed by a loading indicator, an empty state or one clickable card per transaction. Tapping a
 * card pushes TransactionImmobilierDetailScreen with that transaction's id.
 */
package app.immobilier.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ReceiptLong
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.feature.immobilier.TransactionsState
import app.ui.components.ClickableCard
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import cafe.adriel.voyager.navigator.Navigator
import feature.wallet.screens.ErrorBanner

// Scaffold body of the real-estate transactions list.
@Composable
internal fun TransactionsImmobilierContent(
    padding: PaddingValues,
    uiState: State<TransactionsState>,
    navigator: Navigator,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val error = uiState.value.error
        if (error != null) {
            ErrorBanner(error)
        }
        // The loading indicator shows only while nothing is listed yet, so a reload with existing
        // transactions keeps the cards visible instead of replacing them.
        if (uiState.value.isLoading && uiState.value.transactions.isEmpty()) {
            LoadingIndicator(text = "Chargement\u2026")
        } else if (uiState.value.transactions.isEmpty() && uiState.value.error == null) {
            // The empty state is suppressed when an error exists, so a failed load with no data
            // shows only the banner, not "Aucune transaction".
            EmptyState(
                icon = Icons.Outlined.ReceiptLong,
                title = "Aucune transaction",
                subtitle = "Une transaction s'ouvre quand le vendeur accepte une offre d'achat.",
            )
        } else {
            // Cards are composed all at once inside the scrolling column, one per transaction, in
            // the order of the list.
            for (transaction in uiState.value.transactions) {
                ClickableCard(
                    onClick = { navigator.push(TransactionImmobilierDetailScreen(transaction.id)) },
                ) {
                    TransactionResume(transaction)
                }
            }
        }
    }
}
