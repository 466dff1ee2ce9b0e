/*
 * Supplies the content of a dialog's text button for two dialogs. Variant 0, built by the
 * constructor taking a Function2, drives a code submission button, and variant 1, built by the one
 * taking a GesteSejour, drives a confirm button. Each run skips when Compose allows it; otherwise
 * it remembers a click callback keyed on the captured action, then emits a TextButton that is
 * clickable only when enabled and not loading, with a remembered label lambda. The payload slot
 * holds a MutableState for variant 0 and a GesteSejour for variant 1.
 */
package app.ui.composables;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.agence.screens.StateChangeCallback;
import app.immobilier.screens.GesteButtonLabel;
import app.ui.form.CodeButtonLabel;

import com.brivaro.app.domain.immobilier.GesteSejour;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogueButtonLambda implements Function2 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    /**
     * A Function2 submit handler in variant 0 and a Function1 confirm handler in variant 1; each
     * case casts it back to its own type.
     */
    public final Function action;
    public final boolean enabled;
    public final boolean loading;
    public final MutableState state;
    public final Object payload;
    public final boolean flag;

    /**
     * Sets variant 1, which the default case handles.
     */
    public DialogueButtonLambda(Function1 action, boolean enabled, boolean loading, MutableState state,
                                GesteSejour payload, boolean flag) {
        variant = 1;
        this.action = action;
        this.enabled = enabled;
        this.loading = loading;
        this.state = state;
        this.payload = payload;
        this.flag = flag;
    }

    /**
     * Sets variant 0; payload is a second MutableState handed to SubmitCodeAction.
     */
    public DialogueButtonLambda(boolean enabled, boolean loading, Function2 action, boolean flag,
                                MutableState state, MutableState payload) {
        variant = 0;
        this.enabled = enabled;
        this.loading = loading;
        this.action = action;
        this.flag = flag;
        this.state = state;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int intValue = ((Number) changedObject).intValue();
                    // When the low two bits of the flags are 2 and the composer allows skipping,
                    // skipToGroupEnd keeps the previous output; otherwise the button is emitted
                    // again.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1182879535, intValue, -1,
                                    "com.brivaro.id.ui.DialogueCode.<anonymous> (DialogueCode.kt:93)");
                        }
                        boolean enabled = this.enabled;
                        boolean loading = this.loading;
                        // A loading state blocks clicks even when enabled: enabled true with
                        // loading true gives false.
                        boolean clickable = enabled && !loading;
                        // The replace group holds the remembered callback in its own slot group;
                        // it must be closed by the endReplaceGroup below before the button is
                        // emitted.
                        composer.startReplaceGroup(-602725019);
                        Function2 onSubmit = (Function2) action;
                        boolean changed = composer.changed(onSubmit);
                        boolean flag = this.flag;
                        // The callback is rebuilt only when onSubmit or flag differs from the last
                        // composition or the slot is still empty.
                        boolean invalid = changed | composer.changed(flag);
                        Object remembered = composer.rememberedValue();
                        if (invalid || remembered == Composer.Companion.getEmpty()) {
                            composer.updateRememberedValue(
                                    remembered = new SubmitCodeAction(onSubmit, flag, state, (MutableState) payload, 0));
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The label is a remembered composable lambda around CodeButtonLabel,
                        // which receives the current loading value.
                        ButtonKt.TextButton(onClick, null, clickable, null, null, null, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(822351246, true,
                                        new CodeButtonLabel(loading, 5), composer, 54),
                                composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    int intValue = ((Number) changedObject).intValue();
                    // Same skip rule as variant 0: low two bits equal to 2 while the composer is
                    // skipping.
                    if ((intValue & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-123186939, intValue, -1,
                                    "com.brivaro.app.feature.immobilier.screens.DialogueGesteSejour.<anonymous> (ComposantsSejour.kt:218)");
                        }
                        composer.startReplaceGroup(911658900);
                        Function1 onConfirm = (Function1) action;
                        boolean changed = composer.changed(onConfirm);
                        Object remembered = composer.rememberedValue();
                        // Only onConfirm is a key here: a new StateChangeCallback is remembered
                        // when it changes or when the slot is empty.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new StateChangeCallback(onConfirm, state, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 clickAction = (Function0) remembered;
                        composer.endReplaceGroup();
                        boolean enabled = this.enabled;
                        boolean loading = this.loading;
                        // Clickability follows the same enabled and not loading rule; the label
                        // gets loading, the GesteSejour payload and flag.
                        ButtonKt.TextButton(clickAction, null, enabled && !loading, null, null, null, null, null, null,
                                ComposableLambdaKt.rememberComposableLambda(-622041150, true,
                                        new GesteButtonLabel(loading, (GesteSejour) payload, flag), composer, 54),
                                composer, 805306368, 506);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
