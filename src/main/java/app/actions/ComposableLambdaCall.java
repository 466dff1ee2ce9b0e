/*
 * Adapts one of ten composable calls to a two-argument function. The first argument must be a
 * Composer, and the second an Integer that is only cast and never read. Each instance holds a
 * boolean, a Function0 and an int of flags, all fixed at construction, and switching_field picks
 * which target receives them. Every call passes those same three values on, along with the
 * Composer, and returns Unit.
 */
package app.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.amount.AmountField;
import app.math.AutoDebitFieldsScopeUpdate;
import app.metrics.RideMetricsComponents;
import app.payment.PaymentSummary;
import app.paymentmethods.PaymentMethodList;
import app.paymentsheet.PaymentSheetContent;
import app.savedpayment.SavedPaymentMethodButtonKt;
import app.ui.composables.ActionButtonRow;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposableLambdaCall implements Function2 {
    public final Function0 content;
    public final boolean flag;
    public final int flags;
    /**
     * Chooses the target in invoke: each of 0 to 8 maps to one call, and any other value, negative
     * or above 8, falls through to PaymentMethodList.Content.
     */
    public final int switching_field;

    /**
     * In this constructor the last int becomes switching_field and the third argument becomes the
     * flags.
     */
    public ComposableLambdaCall(boolean z, Function0 clickAction, int i, int i2) {
        this.switching_field = i2;
        this.flag = z;
        this.content = clickAction;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lowest bit is set on the stored flags before updateChangedFlags, so whichever target
        // runs gets the same adjusted value; for example, stored flags 6 go in as 7.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        switch (this.switching_field) {
            case 0:
                ((Integer) obj2).getClass();
                AutoDebitFieldsScopeUpdate.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).intValue();
                AmountField.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                ((Integer) obj2).intValue();
                RideMetricsComponents.Banner(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                ((Integer) obj2).intValue();
                RideMetricsComponents.Card(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                PaymentSummary.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                PaymentSummary.Details(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                ActionButtonRow.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                PaymentSheetContent.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).getClass();
                SavedPaymentMethodButtonKt.SavedPaymentMethodButton(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) obj2).intValue();
                PaymentMethodList.Content(this.flag, this.content, (Composer) obj, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
