/*
 * Resets a MutableState and then clears the controller's error, for example when a dialog is
 * dismissed. The kind chosen at construction decides whether the state becomes false or null.
 */
package epargne.ui;

import app.presentation.EpargneCreerState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    // 0 resets the state to false, any other value resets it to null.
    public final int kind;
    public final EpargneCreerState controller;
    public final MutableState state;

    public DismissAction(EpargneCreerState controller, MutableState state, int kind) {
        this.kind = kind;
        this.controller = controller;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        EpargneCreerState controller = this.controller;
        MutableState state = this.state;
        switch (kind) {
            case 0:
                // In both branches the state is written before resetError runs.
                state.setValue(Boolean.FALSE);
                controller.resetError();
                return Unit.INSTANCE;
            default:
                state.setValue(null);
                controller.resetError();
                return Unit.INSTANCE;
        }
    }
}
