/*
 * Replays one of two composables that take a single long: kind 0 calls NavigateOnClick.show and
 * any other kind calls CheckboxLabel.show. Each gets the stored value, the Composer and the mask
 * with bit 0 set.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.feature.profile.CheckboxLabel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class LongArgLambda implements Function2 {
    public final int flags;
    public final long value;
    public final int kind;

    /**
     * Arguments arrive as flags, kind, value, an order that differs from the field declarations.
     */
    public LongArgLambda(int flags, int kind, long value) {
        this.kind = kind;
        this.value = value;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int k = this.kind;
        long v = this.value;
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        switch (k) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NavigateOnClick.show(v, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                CheckboxLabel.show(v, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
