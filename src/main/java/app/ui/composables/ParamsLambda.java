/*
 * Restart wrapper for FaceScreen.screen: it keeps the face UI state, two booleans, eight callbacks
 * and two flag words, and invoke replays the call with the composer passed to it.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParamsLambda implements Function2 {
    public final FaceUiState uiState;
    public final boolean enabled;
    public final boolean busy;
    public final Function0 onDismiss;
    public final Function1 onInput;
    public final Function0 onStart;
    public final Function0 onRetry;
    public final Function0 onContinue;
    public final Function0 onHelp;
    public final Function0 onSettings;
    public final Function0 onCancel;
    /**
     * First flag word for the screen's parameters; bit 0 is set on it before the replay.
     */
    public final int changed;
    /**
     * Second flag word; Compose spreads parameter flags over more than one int when a composable
     * has many parameters.
     */
    public final int changed1;

    public ParamsLambda(FaceUiState uiState, boolean enabled, boolean busy, Function0 onDismiss, Function1 onInput,
                        Function0 onStart, Function0 onRetry, Function0 onContinue, Function0 onHelp,
                        Function0 onSettings, Function0 onCancel, int changed, int changed1) {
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
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Only the first word gets | 1, because the low bit that forces a rerun belongs to the
        // first word; changed1 only passes through updateChangedFlags.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changed1);
        FaceScreen.screen(uiState, enabled, busy, onDismiss, onInput, onStart, onRetry, onContinue, onHelp,
                onSettings, onCancel, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
