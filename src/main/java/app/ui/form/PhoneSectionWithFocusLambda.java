/*
 * Composable content that draws PhoneNumberUi.ElementUi from eight captured values. It skips when
 * the low two mask bits are 2 and the composer can skip, and records a trace event only while a
 * trace runs.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

public final class PhoneSectionWithFocusLambda implements Kb.o_2 {
    public final boolean enabled;
    public final FocusFlagHolder focusHolder;
    public final Modifier modifier;
    public final Kb.o_2 content;
    public final boolean flagA;
    public final boolean flagB;
    public final FocusRequester focusRequester;
    /**
     * Passed to ElementUi in the slot just before the composer, the same place PhoneFieldLambda
     * puts its index.
     */
    public final int index;

    public PhoneSectionWithFocusLambda(boolean enabled, FocusFlagHolder focusHolder, Modifier modifier, Kb.o_2 content, boolean flagA, boolean flagB, FocusRequester focusRequester, int index) {
        this.enabled = enabled;
        this.focusHolder = focusHolder;
        this.modifier = modifier;
        this.content = content;
        this.flagA = flagA;
        this.flagB = flagB;
        this.focusRequester = focusRequester;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-247884311, intValue, -1, "com.stripe.android.uicore.elements.PhoneNumberCollectionSection.<anonymous> (PhoneNumberElementUI.kt:85)");
            }
            int index = this.index;
            // Unlike PhoneFieldLambda, this passes null where trailing content goes, 0 as the mask
            // after the composer, and 128 as the final argument instead of a captured value.
            PhoneNumberUi.ElementUi(enabled, focusHolder, modifier, content, flagA, flagB, focusRequester, null, index, composer, 0, 128);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return vb.z.a;
    }
}
