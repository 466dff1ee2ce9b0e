/*
 * Captures a target, a float and two flag words, and calls one of two composables with a supplied
 * Composer when invoked. Kind 0 calls CameraPosition2.sizedBox with target as a Modifier. Any
 * other kind calls IndicatorKt.indicator with target as an IndicatorState.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import paymentsheet.ui.IndicatorKt;
import paymentsheet.ui.IndicatorState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFloatLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final float value;
    public final int flags;
    /**
     * Passed to the callee unchanged as its last int argument, unlike flags, which goes through
     * updateChangedFlags.
     */
    public final int flags1;

    /**
     * kind comes last; the type of target is not checked until invoke casts it.
     */
    public ModifierFloatLambda(Object target, float value, int flags, int flags1, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (kind) {
            case 0: {
                // Only flags gets bit 0 set before updateChangedFlags; stored flags 2 are
                // forwarded as updateChangedFlags(3).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                float f = value;
                int i2 = flags1;
                CameraPosition2.sizedBox((Modifier) target, f, composer, updateChangedFlags, i2);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                float f2 = value;
                int i3 = flags1;
                IndicatorKt.indicator((IndicatorState) target, f2, composer, updateChangedFlags2, i3);
                return Unit.INSTANCE;
            }
        }
    }
}
