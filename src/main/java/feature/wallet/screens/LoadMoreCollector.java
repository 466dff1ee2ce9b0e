/*
 * Flow collector that triggers loading of the next page of transactions when the observed index
 * nears the end of the list. Each emitted index is compared with the composition's wallet state,
 * then rechecked against the view model's own state before loadMoreTransactions is called. Both
 * kind branches run the same steps.
 */
package feature.wallet.screens;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class LoadMoreCollector implements FlowCollector {
    public final int kind;
    public final com.brivaro.app.feature.wallet.WalletViewModel $pager;
    public final State $stateRef;

    public LoadMoreCollector(com.brivaro.app.feature.wallet.WalletViewModel walletdashboardhandler, State state, int i) {
        kind = i;
        $pager = walletdashboardhandler;
        $stateRef = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                Integer integer = (Integer) obj;
                // A null index is ignored, and the emit returns without loading.
                if (integer != null) {
                    int i = integer.intValue();
                    State state = $stateRef;
                    // Fires when the index is within three of the end. With 20 transactions the
                    // limit is 17, so index 17 qualifies and 16 does not. With an empty list the
                    // limit is -3, so any index qualifies.
                    if (i >= ((com.brivaro.app.feature.wallet.WalletUiState) state.getValue()).getTransactions().size() - 3 && ((com.brivaro.app.feature.wallet.WalletUiState) state.getValue()).getHasMore() && !((com.brivaro.app.feature.wallet.WalletUiState) state.getValue()).isLoading()) {
                        com.brivaro.app.feature.wallet.WalletViewModel walletdashboardhandler = $pager;
                        com.brivaro.app.feature.wallet.WalletUiState walletstate = (com.brivaro.app.feature.wallet.WalletUiState) walletdashboardhandler.getState().getValue();
                        // Rechecks hasMore and isLoading on the view model's current state, which
                        // can be newer than the composition snapshot, so a load already started is
                        // not requested twice.
                        if (walletstate.getHasMore() && !walletstate.isLoading()) {
                            walletdashboardhandler.loadMoreTransactions();
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Integer integer2 = (Integer) obj;
                if (integer2 != null) {
                    int i2 = integer2.intValue();
                    State state2 = $stateRef;
                    if (i2 >= ((com.brivaro.app.feature.wallet.WalletUiState) state2.getValue()).getTransactions().size() - 3 && ((com.brivaro.app.feature.wallet.WalletUiState) state2.getValue()).getHasMore() && !((com.brivaro.app.feature.wallet.WalletUiState) state2.getValue()).isLoading()) {
                        com.brivaro.app.feature.wallet.WalletViewModel walletdashboardhandler2 = $pager;
                        com.brivaro.app.feature.wallet.WalletUiState walletstate2 = (com.brivaro.app.feature.wallet.WalletUiState) walletdashboardhandler2.getState().getValue();
                        if (walletstate2.getHasMore() && !walletstate2.isLoading()) {
                            walletdashboardhandler2.loadMoreTransactions();
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
