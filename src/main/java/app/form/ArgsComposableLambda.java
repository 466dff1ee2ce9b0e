/*
 * Holds the arguments of one dialog or form composable and replays that call when Compose invokes
 * it with a Composer and a changed value. The constructor used fixes the variant: the one taking
 * label before enabled gives 0, which draws InfoDialogContent.infoDialog, and the one taking
 * enabled before label gives 1, which draws AuthFormContent.authForm. Both calls get the same
 * stored strings, flag and callbacks in the same order.
 */
package app.form;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.auth.screens.AuthFormContent;
import app.math.InfoDialogContent;

public final class ArgsComposableLambda implements Function2 {
    public final int variant;
    public final String tag;
    public final String text;
    public final String detail;
    public final boolean enabled;
    public final String label;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    /**
     * Captured changed flags; invoke sets bit 0 on them before updateChangedFlags, so the replayed
     * call takes its flags from here and not from the changed argument.
     */
    public final int changedBits;

    public ArgsComposableLambda(String tag, String text, String detail, String label, boolean enabled, Function0 onConfirm, Function0 onDismiss, int changedBits) {
        this.variant = 0;
        this.tag = tag;
        this.text = text;
        this.detail = detail;
        this.label = label;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    public ArgsComposableLambda(String tag, String text, String detail, boolean enabled, String label, Function0 onConfirm, Function0 onDismiss, int changedBits) {
        this.variant = 1;
        this.tag = tag;
        this.text = text;
        this.detail = detail;
        this.enabled = enabled;
        this.label = label;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Composer composer = (Composer) composerArg;
        switch (variant) {
            case 0:
                ((Integer) changedArg).getClass();
                InfoDialogContent.infoDialog(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.onConfirm, this.onDismiss, composer, this.tag, this.text, this.detail, this.label, this.enabled);
                return Unit.INSTANCE;
            // Every variant other than 0 lands here, not only 1.
            default:
                ((Integer) changedArg).intValue();
                AuthFormContent.authForm(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.onConfirm, this.onDismiss, composer, this.tag, this.text, this.detail, this.label, this.enabled);
                return Unit.INSTANCE;
        }
    }
}
