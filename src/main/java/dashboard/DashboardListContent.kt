/*
 * Builds the wallet dashboard's lazy list in this order: the balance header, the quick-actions
 * item (ScreenContentLambda2 kind 21), an error with retry when there is one, then one row per
 * loaded transaction. Each transaction row opens its detail screen. uiState and errorState are
 * read while the list is built, so it is rebuilt when either changes.
 */
package dashboard

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import agriculture.screens.ScreenContentLambda2
import app.navigation.screens.WalletTransactionDetailScreen
import app.theme.AppColors
import app.ui.compat.item
import app.ui.components.ErrorMessage
import app.ui.components.formatMontant
import cafe.adriel.voyager.navigator.Navigator
import com.brivaro.app.feature.wallet.WalletUiState
import com.brivaro.app.feature.wallet.WalletViewModel
import feature.wallet.screens.HistoryTransactionItem

/** The wallet dashboard's list: balance, quick actions (glue kind 21), an error with retry, the operations loaded. */
class DashboardListContent(
    private val uiState: State<WalletUiState>,
    private val errorState: MutableState<String?>,
    private val navigator: Navigator,
    private val viewModel: WalletViewModel,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) = with(scope) {
        item {
            Text("Solde disponible", Modifier.padding(16.dp, 16.dp, 16.dp, 0.dp), color = AppColors.textSecondary)
            // Shows "—" while the wallet is still null.
            Text(
                uiState.value.wallet?.let { formatMontant(it.solde) } ?: "—",
                Modifier.padding(horizontal = 16.dp),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
                color = AppColors.textPrimary,
            )
        }
        item(content = ScreenContentLambda2(navigator, 21))
        // The local error in errorState wins over the state's own error. Either one brings up the
        // error item.
        val erreur = errorState.value ?: uiState.value.error
        // Retry clears the local error first and then calls loadWallet. If uiState still carries
        // an error, the item stays visible.
        if (erreur != null) item { ErrorMessage(erreur, { errorState.value = null; viewModel.loadWallet() }) }
        // Keying by tx.id keeps each row's identity across reloads. Duplicate ids in transactions
        // would make the lazy list throw.
        items(uiState.value.transactions, key = { it.id }) { tx ->
            HistoryTransactionItem(tx) { navigator.push(WalletTransactionDetailScreen(tx.id)) }
        }
    }
}
