/*
 * Handles a submit press on the create screen. It does nothing when the id is null or the action
 * is disabled. Otherwise, if favoriteState holds true, it opens a dialog; if not, it calls the
 * controller's createObjectif at once with the current name and the id.
 */
package epargne.ui;

import app.presentation.EpargneCreerState;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitAction implements Function0 {
    public final Long id;
    public final boolean enabled;
    public final EpargneCreerState controller;
    public final MutableState favoriteState;
    public final MutableState dialogState;
    public final MutableState nameState;

    public SubmitAction(Long id, boolean enabled, EpargneCreerState controller, MutableState favoriteState, MutableState dialogState, MutableState nameState) {
        this.id = id;
        this.enabled = enabled;
        this.controller = controller;
        this.favoriteState = favoriteState;
        this.dialogState = dialogState;
        this.nameState = nameState;
    }

    @Override
    public final Object invoke() {
        Long id = this.id;
        if (id != null && this.enabled) {
            // Unboxing throws NullPointerException if favoriteState holds null.
            boolean isFavorite = ((Boolean) this.favoriteState.getValue()).booleanValue();
            EpargneCreerState controller = this.controller;
            if (isFavorite) {
                // resetError runs before dialogState is set to true.
                controller.resetError();
                this.dialogState.setValue(Boolean.TRUE);
            } else {
                // No auto-deposit: no amount, frequency or PIN.
                controller.createObjectif((String) this.nameState.getValue(), id, null, null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
