package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import functions.ClickAction;
import functions.ComposableFunction2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Restart lambda that re-invokes FaceScreen.screen with the captured state, both flags and all
 * eight callbacks.
 */
public final class ParamsLambda implements ComposableFunction2 {
    public final FaceUiState uiState;
    public final boolean enabled;
    public final boolean busy;
    public final ClickAction onDismiss;
    public final Function1 onInput;
    public final ClickAction onStart;
    public final ClickAction onRetry;
    public final ClickAction onContinue;
    public final ClickAction onHelp;
    public final ClickAction onSettings;
    public final ClickAction onCancel;
    public final int changed;
    public final int changed1;

    public ParamsLambda(FaceUiState uiState, boolean enabled, boolean busy, ClickAction onDismiss, Function1 onInput,
                        ClickAction onStart, ClickAction onRetry, ClickAction onContinue, ClickAction onHelp,
                        ClickAction onSettings, ClickAction onCancel, int changed, int changed1) {
        this.uiState = uiState;
        this.enabled = enabled;
        this.busy = busy;
        this.onDismiss = onDismiss;
        this.onInput = onInput;
        this.onStart = onStart;
        this.onRetry = onRetry;
        this.onContinue = onContinue;
        this.onHelp = onHelp;
        this.onSettings = onSettings;
        this.onCancel = onCancel;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only the first flags word gets bit 0, which forces recomposition. The second word is
        // adjusted without it.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        // The argument order must match FaceScreen.screen's parameter order, with the two flag
        // words last.
        FaceScreen.screen(uiState, enabled, busy, onDismiss, onInput, onStart, onRetry, onContinue, onHelp,
                onSettings, onCancel, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
