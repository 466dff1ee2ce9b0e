/*
 * No-argument callback whose index picks one express-screen action on the view model. The default
 * is history, 4 is follow, 3 is send, 1 and 2 refresh, and 0 rewrites the UI state in place. A
 * single class serves many buttons, each built with its own index.
 */
package screens;

import app.transfer.ExpressUiState;
import app.transfer.ExpressViewModel;
import app.transfer.TransferAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ExpressActions implements Function0<Unit> {
    public final int index;
    public final ExpressViewModel viewModel;

    public ExpressActions(ExpressViewModel expressViewModel, int n) {
        this.index = n;
        this.viewModel = expressViewModel;
    }

    @Override
    public final Unit invoke() {
        // Any index other than 0 to 4 lands in the default branch and opens the history action.
        switch (this.index) {
            default: {
                this.viewModel.handleAction(TransferAction.HISTORIQUE);
                return Unit.INSTANCE;
            }
            case 4: {
                this.viewModel.handleAction(TransferAction.SUIVRE);
                return Unit.INSTANCE;
            }
            case 3: {
                this.viewModel.handleAction(TransferAction.ENVOYER);
                return Unit.INSTANCE;
            }
            case 2: {
                this.viewModel.refresh();
                return Unit.INSTANCE;
            }
            case 1: {
                this.viewModel.refresh();
                return Unit.INSTANCE;
            }
            // Index 0 leaves the switch and runs the state rewrite below.
            case 0: 
        }
        ExpressViewModel expressViewModel = this.viewModel;
        MutableStateFlow stateFlow;
        Object value;
        // Retry until the state update is applied atomically
        do {
            // compareAndSet succeeds only if no other writer replaced the value read just before.
            // On failure the loop reads again and rebuilds the copy from the fresh value, so a
            // concurrent update is never overwritten.
            stateFlow = expressViewModel.uiState;
        } while (!stateFlow.compareAndSet(value = stateFlow.getValue(), ExpressUiState.copyState$default((ExpressUiState)value, null, null, null, false, null, false, null, null, null, null, false, null, false, null, null, false, null, 130559)));
        return Unit.INSTANCE;
    }
}
