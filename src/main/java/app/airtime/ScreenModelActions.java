/*
 * Zero-argument callbacks bound to one payment QR view model, the action id picking the operation
 * run on invoke. Ids 0 and 3 call model methods, 1 starts a task in the model's scope, 2 and 4 set
 * one field of state to true or false, and any other id rebuilds the wallet state. Each invoke
 * returns Unit without waiting for launched work.
 */
package app.airtime;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import paiementqr.PaiementQrState;
import paiementqr.PaiementQrTask;
import paiementqr.PaiementQrViewModel;
import paiementqr.WalletReceiveState;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelActions implements Function0 {
    public final int actionId;
    public final PaiementQrViewModel model;

    public ScreenModelActions(PaiementQrViewModel paiementQrViewModel, int actionId) {
        this.actionId = actionId;
        this.model = paiementQrViewModel;
    }

    @Override
    public final Object invoke() {
        Object value;
        switch (this.actionId) {
            case 0:
                this.model.refresh();
                return Unit.INSTANCE;
            case 1:
                {
                    PaiementQrViewModel viewModel = this.model;
                    // The Job returned by launch is dropped, so invoke returns at once and the
                    // task keeps running in the screen model's scope with nothing here able to
                    // cancel it.
                    BuildersKt.launch(ScreenModelKt.getScreenModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PaiementQrTask(viewModel, null));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    PaiementQrViewModel viewModel = this.model;
                    // Read-modify-write loop: if another writer replaces state between getValue
                    // and compareAndSet, the compare fails and the copy is rebuilt from the newer
                    // value, so that writer's change is not lost. Case 4 is the same loop writing
                    // false.
                    do {
                        value = viewModel.state.getValue();
                    } while (!viewModel.state.compareAndSet(value, PaiementQrState.copy((PaiementQrState) value, null, null, true, null, null, null, 103)));
                    return Unit.INSTANCE;
                }
            case 3:
                this.model.close();
                return Unit.INSTANCE;
            case 4:
                {
                    PaiementQrViewModel viewModel = this.model;
                    do {
                        value = viewModel.state.getValue();
                    } while (!viewModel.state.compareAndSet(value, PaiementQrState.copy((PaiementQrState) value, null, null, false, null, null, null, 103)));
                    return Unit.INSTANCE;
                }
            default:
                {
                    PaiementQrViewModel viewModel = this.model;
                    WalletReceiveState walletReceiveState;
                    do {
                        value = viewModel.walletState.getValue();
                        walletReceiveState = (WalletReceiveState) value;
                    } while (!viewModel.walletState.compareAndSet(value, new WalletReceiveState(walletReceiveState.first, walletReceiveState.second, 28)));
                    return Unit.INSTANCE;
                }
        }
    }
}
