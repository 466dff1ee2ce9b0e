/*
 * Draws the dismiss button of a simple dialog: a TextButton tagged simple_dialog_dismiss_button
 * whose click runs onDismiss through a ForwardingUnitAction of variant 2, labelled by a
 * ComposeContentLambda built from the message and 0. It follows the same skip, trace and remember
 * steps as SimpleDialogConfirmButton.
 */
package app.form;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

public final class SimpleDialogDismissButton implements Kb.o_2 {
    public final Kb.a_2 onDismiss;
    public final String message;

    public SimpleDialogDismissButton(String message, Kb.a_2 onDismiss) {
        this.onDismiss = onDismiss;
        this.message = message;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1029376661, changed, -1, "com.stripe.android.ui.core.elements.SimpleDialogElementUI.<anonymous>.<anonymous> (SimpleDialogElementUI.kt:67)");
            }
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "simple_dialog_dismiss_button");
            // The replace group brackets the remembered wrapper so it keeps its own slot;
            // startReplaceGroup and endReplaceGroup must stay paired around the remember step.
            composer.startReplaceGroup(-1803917432);
            Kb.a_2 clickAction = this.onDismiss;
            boolean actionChanged = composer.changed(clickAction);
            Object remembered = composer.rememberedValue();
            // Keyed on onDismiss alone: a new dismiss callback yields a new wrapper, and an
            // unchanged one reuses the remembered instance.
            if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ForwardingUnitAction(2, clickAction);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Kb.a_2) remembered, modifier, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(219894734, true, new ComposeContentLambda(this.message, 0), composer, 54), composer, 805306416, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return vb.z.a;
    }
}
