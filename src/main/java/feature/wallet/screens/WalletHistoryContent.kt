package feature.wallet.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.navigation.screens.WalletTransactionDetailScreen
import app.theme.AppColors
import app.ui.components.AppTopBar
import app.ui.components.EmptyState
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.domain.wallet.Transaction
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.feature.wallet.WalletUiState
import com.brivaro.app.feature.wallet.WalletViewModel

/** The chips of the history (`TransactionFilter` in the compiled switch map). */
enum class TransactionFilter(val libelle: String) {
    TOUT("Tout"), ENVOYE("Envoyé"), RECU("Reçu"), DEPOT("Dépôt"), RETRAIT("Retrait"),
}
typealias WalletHistoryFilter = TransactionFilter

/** The history as the PortefeuilleHistorique wrapper shows it. */
object WalletHistoryContent {
    @Composable
    fun Content() = WalletHistoryScreen.Content()
}

/** Amount colour of an operation: credit, debit or unknown direction. */
fun transactionColors(transaction: Transaction): Color = when (transaction.estEntrant()) {
    true -> AppColors.current.success
    false -> AppColors.current.error
    null -> AppColors.current.textPrimary
}

@Composable
fun WalletHistoryTopBar(navigator: Navigator, state: WalletUiState) {
    AppTopBar(title = "Historique", onBack = { navigator.pop() })
}

/** Filter chips over the filtered operations; the end of the list asks for the next page. */
@Composable
fun WalletHistoryContent(
    navigator: Navigator,
    screenModel: WalletViewModel,
    state: WalletUiState,
    paddingValues: PaddingValues,
    filteredTransactions: List<Transaction>,
    activeFilter: WalletHistoryFilter,
    onFilterChange: (WalletHistoryFilter) -> Unit,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit,
    listState: LazyListState,
) {
    LazyColumn(Modifier.fillMaxSize().padding(paddingValues), state = listState) {
        item {
            Row(
                Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                WalletHistoryFilter.entries.forEach { f ->
                    FilterChip(selected = f == activeFilter, onClick = { onFilterChange(f) }, label = { Text(f.libelle) })
                }
            }
        }
        if (state.isLoading && state.transactions.isEmpty()) {
            items(5) { HistorySkeletonItem() }
        } else if (filteredTransactions.isEmpty()) {
            item { EmptyState(texte = "Aucune opération") }
        }
        items(filteredTransactions, key = { it.id }) { tx ->
            HistoryTransactionItem(tx) { navigator.push(WalletTransactionDetailScreen(tx.id)) }
        }
        if (state.hasMore && state.transactions.isNotEmpty()) {
            item { TextButton(onClick = onLoadMore, enabled = !isLoadingMore) { Text("Voir plus") } }
        }
    }
}
