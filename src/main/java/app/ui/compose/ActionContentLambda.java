/*
 * Restarts one of two composables when Compose re-runs a recompose scope. invoke receives the
 * Composer and a changed value, and forwards the captured modifier, label, enabled flag and action
 * to either CandidatureDialogTextLambda.DialogText or ButtonContent.Button. The constructor chosen
 * fixes variant, so each instance always calls the same target. The two constructors differ only
 * in parameter order.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.math.ButtonContent;
import candidature.CandidatureDialogTextLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionContentLambda implements Function2 {
    public final int variant;
    public final Modifier modifier;
    public final boolean enabled;
    public final String label;
    public final Function0 action;
    public final int flags;

    /**
     * Sets variant 0, which makes invoke call DialogText.
     */
    public ActionContentLambda(Modifier modifier, boolean enabled, String label, Function0 action, int flags) {
        this.variant = 0;
        this.modifier = modifier;
        this.enabled = enabled;
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    /**
     * Sets variant 1; every variant other than 0 reaches the default branch, which calls Button.
     */
    public ActionContentLambda(String label, boolean enabled, Function0 action, Modifier modifier, int flags) {
        this.variant = 1;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing 1 into the stored flags sets the lowest changed bit, which makes the
                // restarted call run instead of skipping, before updateChangedFlags adjusts the
                // flags for a call that comes from the scope rather than from the parent.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String str = this.label;
                CandidatureDialogTextLambda.DialogText(iUpdateChangedFlags, this.action, composer, this.modifier, str, this.enabled);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                ButtonContent.Button(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.action, composer2, this.modifier, this.label, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
