/*
 * Replays NavigateOnClick.display with the stored int, the Composer and the stored mask with bit 0
 * set. The changed argument must be a non-null Integer, but its value is ignored.
 */
package app.ui.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class IntArgLambda implements Function2 {
    public final int flags;
    public final int first;

    /**
     * Takes the int first and then the mask.
     */
    public IntArgLambda(int first, int flags) {
        this.first = first;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Integer changed = (Integer) changedValue;
        Composer composer = (Composer) composerValue;
        changed.intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        NavigateOnClick.display(this.first, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
