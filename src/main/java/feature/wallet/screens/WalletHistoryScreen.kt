/*
 * Shows the wallet's transaction history with filter chips and endless scrolling. The screen gets
 * its WalletViewModel from Koin, loads the wallet once, and watches the list's scroll position to
 * ask the model for more transactions near the end. The selected chip filters the model's
 * transactions locally, and the filtered list, chip, load-more flag and list state all go to
 * WalletHistoryContent inside a Scaffold.
 */
package feature.wallet.screens

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.brivaro.app.domain.wallet.estEntrant
import com.brivaro.app.feature.wallet.WalletViewModel
import app.theme.AppColors

data object WalletHistoryScreen: Screen {
    @Composable
    override fun Content() {
        val navigator = LocalNavigator.currentOrThrow
        val screenModel: WalletViewModel = koinScreenModel()
        val state by screenModel.state.collectAsState()
        var activeFilter by remember { mutableStateOf(WalletHistoryFilter.TOUT) }
        var isLoadingMore by remember { mutableStateOf(false) }
        val listState = rememberLazyListState()

        // Keyed on Unit, so the wallet loads once per time this screen enters composition.
        LaunchedEffect(Unit) {
            screenModel.loadWallet()
        }

        // Pagination infinie
        LaunchedEffect(listState) {
            // snapshotFlow emits only when this boolean changes, so a load is asked for once each
            // time the last visible item comes within three of the end, e.g. index 17 of 20 items;
            // an empty list gives 0 >= -3, which is true, but the isNotEmpty check then skips the
            // call.
            snapshotFlow {
                val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                val total = listState.layoutInfo.totalItemsCount
                lastVisible >= total - 3
            }.collect { nearEnd ->
                if (nearEnd && state.transactions.isNotEmpty()) {
                    // Unlike onLoadMore, this path leaves isLoadingMore unchanged.
                    screenModel.loadMoreTransactions()
                }
            }
        }

        // Transactions filtrées selon le chip actif
        val idWallet = state.wallet?.id ?: ""
        // Recomputed only when the transactions, the chip or the wallet id change. ENVOYE keeps
        // outgoing transactions whose type is not a withdrawal, RECU keeps incoming ones whose
        // type is not a deposit, and DEPOT and RETRAIT keep only their type sets.
        val filteredTransactions = remember(state.transactions, activeFilter, idWallet) {
            when (activeFilter) {
                WalletHistoryFilter.TOUT     -> state.transactions
                WalletHistoryFilter.ENVOYE   -> state.transactions.filter { tx ->
                    tx.estEntrant() == false &&
                    tx.type !in outgoingTypes
                }
                WalletHistoryFilter.RECU     -> state.transactions.filter { tx ->
                    tx.estEntrant() == true &&
                    tx.type !in incomingTypes
                }
                WalletHistoryFilter.DEPOT    -> state.transactions.filter { tx ->
                    tx.type in incomingTypes
                }
                WalletHistoryFilter.RETRAIT  -> state.transactions.filter { tx ->
                    tx.type in outgoingTypes
                }
            }
        }

        // Raises the flag before asking for more so the content can show progress; the effect
        // below lowers it when the next state arrives.
        val onLoadMore: () -> Unit = {
            isLoadingMore = true
            screenModel.loadMoreTransactions()
        }

        // Each new state from the screen model ends the pending load-more request.
        LaunchedEffect(state) {
            isLoadingMore = false
        }

        Scaffold(
            topBar = { WalletHistoryTopBar(navigator = navigator, state = state) },
            containerColor = AppColors.current.background
        ) { paddingValues ->
            WalletHistoryContent(
                navigator = navigator,
                screenModel = screenModel,
                state = state,
                paddingValues = paddingValues,
                filteredTransactions = filteredTransactions,
                activeFilter = activeFilter,
                onFilterChange = { activeFilter = it },
                isLoadingMore = isLoadingMore,
                onLoadMore = onLoadMore,
                listState = listState
            )
        }
    }
}
