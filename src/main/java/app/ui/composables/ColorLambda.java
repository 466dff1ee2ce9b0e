/*
 * Captures two long values, a target and a flags word, and replays them into one of two
 * composables when invoked with a Composer. The view-model constructor sets kind 0, which calls
 * OffreDemandeScreenKt.valueRangeSection. The Function1 constructor sets kind 1, which calls
 * ValueRangeKt.valueRange. The Integer argument is only unboxed, and the call's flags come from
 * the stored flags.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.immobilier.screens.ValueRangeKt;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ColorLambda implements Function2 {
    public final int kind;
    /**
     * Passed unchanged as the two long arguments of whichever composable kind selects.
     */
    public final long first;
    public final long second;
    public final Object target;
    public final int flags;

    public ColorLambda(long first, long second, Function1 target, int flags) {
        kind = 1;
        this.first = first;
        this.second = second;
        this.target = target;
        this.flags = flags;
    }

    public ColorLambda(OffreDemandeViewModel target, long first, long second, int flags) {
        kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 0 is ORed into the stored flags before updateChangedFlags, so the forwarded
                // mask comes from the captured flags and not from obj2.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                OffreDemandeScreenKt.valueRangeSection((OffreDemandeViewModel) target, first, second, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Covers kind 1 and any other value; target must be a Function1 here, or the cast
            // throws ClassCastException.
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                ValueRangeKt.valueRange(first, second, (Function1) target, composer, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
