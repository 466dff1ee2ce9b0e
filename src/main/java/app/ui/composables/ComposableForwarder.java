/*
 * Replays FormComposables.inputField with captured values when Compose restarts it. invoke casts
 * the first argument to Composer, recomputes the changed flags and forwards label, value,
 * callback, modifier, option, hint, enabled and the defaults mask.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComposableForwarder implements Function2 {
    public final String label;
    public final String value;
    public final Function1 onValueChange;
    public final Modifier modifier;
    public final int option;
    public final String hint;
    public final boolean enabled;
    public final int changed;
    /**
     * Bitmask of the parameters left at their defaults; it is forwarded as it is, without the
     * bit-0 adjustment applied to changed.
     */
    public final int defaults;

    public ComposableForwarder(String label, String value, Function1 onValueChange, Modifier modifier, int option,
                               String hint, boolean enabled, int changed, int defaults) {
        this.label = label;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.option = option;
        this.hint = hint;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).getClass();
        // Bit 0 is set whatever the stored value, so 0 becomes 1 and 6 becomes 7 before
        // updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        String label = this.label;
        boolean enabled = this.enabled;
        int defaults = this.defaults;
        FormComposables.inputField(label, value, this.onValueChange, modifier, option, hint, enabled, composer,
                updateChangedFlags, defaults);
        return Unit.INSTANCE;
    }
}
