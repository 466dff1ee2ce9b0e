/*
 * Draws the dashboard body as a lazy list inside a pull-to-refresh container, padded by the
 * Scaffold's inner padding. The refresh spinner shows while the caller's refreshing flag is set,
 * or while the UI state is loading without an error. Pulling the list calls the caller's
 * onRefresh; the list rows come from DashboardListContent, built from the shared states, the
 * navigator and the view model.
 */
package feature.wallet.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.Navigator
import dashboard.DashboardListContent
import com.brivaro.app.feature.wallet.WalletUiState as WalletState
import com.brivaro.app.feature.wallet.WalletViewModel as WalletDashboardHandler

/**
 * Contenu du Scaffold du tableau de bord : liste rafraîchissable par glissement.
 */
class DashboardContent(
    val onRefresh: () -> Unit,
    val refreshing: MutableState<Boolean>,
    val uiState: State<WalletState>,
    val listState: LazyListState,
    val navigator: Navigator,
    val viewModel: WalletDashboardHandler,
    val errorState: MutableState<String?>
) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // The manual flag takes priority. When it is false, isLoading true with a non-null error
        // yields false, so a failed load hides the spinner instead of leaving it running.
        PullToRefreshBox(
            isRefreshing = if (refreshing.value) true else uiState.value.isLoading && uiState.value.error == null,
            onRefresh = onRefresh,
            modifier = Modifier.fillMaxSize().padding(innerPadding)
        ) {
            // The 80 dp bottom contentPadding sits inside the scrollable area, so it scrolls with
            // the rows rather than shrinking the viewport.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 80.dp),
                content = remember(uiState, navigator, viewModel) {
                    // The remember keys are the State holder, the navigator and the view model,
                    // not the state's current value, so the content is rebuilt only when one of
                    // those objects is replaced.
                    DashboardListContent(uiState, errorState, navigator, viewModel)
                }
            )
        }
    }
}
