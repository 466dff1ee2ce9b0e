/*
 * Routes a composable call that takes a single boolean to one of several targets chosen by
 * switching_field. The Composer comes from the first argument, and the flags are passed with their
 * lowest bit set. Values 0 and 1 both reach DialogContent.Content, 2 and 3 both reach
 * DialogContent.Header, and 4 to 6 each have their own target. Any other value reaches
 * ErrorContent.Content. The Integer second argument is cast but unused.
 */
package app.actions;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.dialog.DialogContent;
import app.errors.ErrorContent;
import app.math.PaymentText;
import app.ui.composables.ComposerHelper;
import app.actions3.VerificationBodyContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaCallB implements Function2 {
    public final boolean flag;
    public final int flags;
    public final int switching_field;

    /**
     * The argument order differs from the field order: flags come first, then switching_field,
     * then the boolean, so swapping the two ints picks another target.
     */
    public ComposableLambdaCallB(int i, int i2, boolean z) {
        this.switching_field = i2;
        this.flag = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Computed once before the switch so that every branch gets the same value; for example,
        // stored flags 2 become 3 before updateChangedFlags.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.switching_field) {
            case 0:
                ((Integer) obj2).intValue();
                DialogContent.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                DialogContent.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                DialogContent.Header(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                DialogContent.Header(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                PaymentText.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                VerificationBodyContent.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                ComposerHelper.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                ErrorContent.Content(this.flag, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
