package feature.wallet.screens;

import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Both kinds run identical logic. A null emitted Integer is ignored, and unit is always returned.
 */
public final class LoadMoreCollector implements FlowCollector {
    public final int kind;
    public final wallet.WalletDashboardHandler $pager;
    public final State $stateRef;

    public LoadMoreCollector(wallet.WalletDashboardHandler walletdashboardhandler, State state, int i) {
        kind = i;
        $pager = walletdashboardhandler;
        $stateRef = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (kind) {
            case 0:
                Integer integer = (Integer) obj;
                if (integer != null) {
                    int i = integer.intValue();
                    State state = $stateRef;
                    // Fires within the last three items. With 20 items, 17 or above qualifies.
                    // With an empty list the bound is -3, so any value does.
                    if (i >= ((wallet.WalletState) state.getValue()).items.size() - 3 && ((wallet.WalletState) state.getValue()).hasMore && !((wallet.WalletState) state.getValue()).loading) {
                        wallet.WalletDashboardHandler walletdashboardhandler = $pager;
                        // The handler's own state flow is checked again, so the request follows
                        // its current flags rather than only the composed snapshot. For example,
                        // page 2 requests page 3.
                        wallet.WalletState walletstate = (wallet.WalletState) walletdashboardhandler.stateFlow.getValue();
                        if (walletstate.hasMore && !walletstate.loading) {
                            walletdashboardhandler.loadPage(walletstate.page + 1);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                Integer integer2 = (Integer) obj;
                if (integer2 != null) {
                    int i2 = integer2.intValue();
                    State state2 = $stateRef;
                    if (i2 >= ((wallet.WalletState) state2.getValue()).items.size() - 3 && ((wallet.WalletState) state2.getValue()).hasMore && !((wallet.WalletState) state2.getValue()).loading) {
                        wallet.WalletDashboardHandler walletdashboardhandler2 = $pager;
                        wallet.WalletState walletstate2 = (wallet.WalletState) walletdashboardhandler2.stateFlow.getValue();
                        if (walletstate2.hasMore && !walletstate2.loading) {
                            walletdashboardhandler2.loadPage(walletstate2.page + 1);
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
