/*
 * Restart lambda that re-runs PaymentText.PaymentAmount with the label, amount and enabled state
 * captured from the first call.
 */
package app.actions2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamComposableLambda implements Function2 {
   public final String label;
   public final double value;
   public final boolean enabled;
   public final int flags;
   public final int loading;
   
   public ParamComposableLambda(String label, double value, boolean enabled, int flags, int loading) {
      this.label = label;
      this.value = value;
      this.enabled = enabled;
      this.flags = flags;
      this.loading = loading;
   }
   
   @Override
   public Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer)composerArg;
      ((Integer)changedArg).intValue();
      // The captured flags get their lowest bit set and pass through updateChangedFlags, while
      // loading goes through unchanged as the last argument. The incoming changed value is unboxed
      // but unused.
      PaymentText.PaymentAmount(this.label, this.value, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.loading);
      return Unit.INSTANCE;
   }
}
