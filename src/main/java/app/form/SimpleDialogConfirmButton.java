/*
 * Draws the confirm button of a simple dialog as a Compose content lambda: a TextButton tagged
 * simple_dialog_confirm_button whose click runs onClick through a ForwardingUnitAction of variant
 * 1 and whose label comes from ConfirmButtonLabel with the message and dismissable flag.
 */
package app.form;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

public final class SimpleDialogConfirmButton implements Kb.o_2 {
    public final Kb.a_2 onClick;
    public final String message;
    public final boolean dismissable;

    public SimpleDialogConfirmButton(String message, boolean dismissable, Kb.a_2 onClick) {
        this.onClick = onClick;
        this.message = message;
        this.dismissable = dismissable;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Compose skip check: when the low two bits of changed equal 2 and the composer allows
        // skipping, the earlier output is kept; changed 6 has low bits 2 and can skip, while
        // changed 3 cannot.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(746698413, changed, -1, "com.stripe.android.ui.core.elements.SimpleDialogElementUI.<anonymous>.<anonymous> (SimpleDialogElementUI.kt:49)");
            }
            Modifier modifier = TestTagKt.testTag(Modifier.Companion, "simple_dialog_confirm_button");
            composer.startReplaceGroup(-1803938456);
            Kb.a_2 clickAction = this.onClick;
            boolean actionChanged = composer.changed(clickAction);
            Object remembered = composer.rememberedValue();
            // The wrapper is rebuilt only when onClick changed or nothing was remembered yet, so
            // recompositions with the same onClick hand TextButton the same instance.
            if (actionChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ForwardingUnitAction(1, clickAction);
                composer.updateRememberedValue(remembered);
            }
            composer.endReplaceGroup();
            ButtonKt.TextButton((Kb.a_2) remembered, modifier, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(1995969808, true, new ConfirmButtonLabel(this.message, this.dismissable), composer, 54), composer, 805306416, 508);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return vb.z.a;
    }
}
