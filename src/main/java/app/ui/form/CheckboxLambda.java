/*
 * Composable body that draws a checkbox from the captured checked and enabled values, and records
 * a trace event around the draw only while a Compose trace is running.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import controls.CheckboxControl;

public final class CheckboxLambda implements Kb.o_2 {
    public final boolean checked;
    public final boolean enabled;

    public CheckboxLambda(boolean checked, boolean enabled) {
        this.checked = checked;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two bits of the changed mask are 2 and the composer reports it may skip,
        // the whole body is skipped. For example, a mask of 6 (binary 110) gives 2 and skips,
        // while 7 gives 3 and draws.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1147868861, intValue, -1, "com.stripe.android.uicore.elements.CheckboxElementUI.<anonymous> (CheckboxElementUI.kt:37)");
            }
            CheckboxControl.Checkbox(this.checked, null, this.enabled, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return vb.z.a;
    }
}
