/*
 * Composable content that draws PhoneNumberUi.FieldContent from the captured focus holder and
 * flag. caseId selects between two branches that call FieldContent the same way and differ only in
 * the trace key and source label recorded while tracing. Both skip the body when the mask's low
 * two bits are 2 and the composer can skip.
 */
package app.ui.form;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class PhoneSectionLambda implements Kb.o_2 {
    public final FocusFlagHolder focusFlagHolder;
    public final boolean flagA;
    /**
     * 0 picks the first branch. Any other value, not just 1, takes the default branch.
     */
    public final int caseId;

    public PhoneSectionLambda(int caseId, FocusFlagHolder focusFlagHolder, boolean flagA) {
        this.caseId = caseId;
        this.focusFlagHolder = focusFlagHolder;
        this.flagA = flagA;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (caseId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int intValue = ((Number) changedArg).intValue();
                // A mask of 2 or 6 gives low bits 2 and skips when the composer allows it, while
                // 0, 1 or 3 always draws.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1782499630, intValue, -1, "com.stripe.android.uicore.elements.PhoneNumberCollectionSection.<anonymous> (PhoneNumberElementUI.kt:69)");
                    }
                    // FieldContent gets a changed mask of 0 rather than a value derived from
                    // intValue.
                    PhoneNumberUi.FieldContent(focusFlagHolder, flagA, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
            default:
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                // Same skip rule as the first branch, applied to this branch's own unboxed mask.
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1195815929, intValue2, -1, "com.stripe.android.uicore.elements.PhoneNumberElementUI.<anonymous> (PhoneNumberElementUI.kt:106)");
                    }
                    PhoneNumberUi.FieldContent(focusFlagHolder, flagA, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return vb.z.a;
        }
    }
}
