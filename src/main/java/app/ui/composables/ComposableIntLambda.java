/*
 * Re-invokes FaceScreen.statusRow with a stored int and boolean. invoke casts the first argument
 * to Composer and passes active, the composer, value and the stored flags with bit 0 set, in that
 * order, because statusRow takes the composer before the int.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class ComposableIntLambda implements Function2 {
    public final int value;
    public final boolean active;
    public final int changed;

    public ComposableIntLambda(int value, boolean active, int changed) {
        this.value = value;
        this.active = active;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        int value = this.value;
        FaceScreen.statusRow(active, composer, value, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
