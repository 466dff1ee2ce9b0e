/*
 * Re-runs RideStatusContent.renderParameterized with the captured icon, label, text colour,
 * enabled state, container colour and list, in constructor order. The second invoke argument is
 * only cast, and the forwarded flags are $$changed with bit 0 set.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParameterizedComposable implements Function2 {
    public final int $icon;
    public final int $labelRes;
    public final int $labelTextColor;
    public final boolean $enabled;
    public final int $containerColor;
    public final List $items;
    public final int $$changed;

    /**
     * Four of the first five parameters are ints, so a swapped argument still compiles and shows
     * up only as wrong output.
     */
    public ParameterizedComposable(int icon, int labelRes, int labelTextColor, boolean enabled, int containerColor, List items, int changed) {
        this.$icon = icon;
        this.$labelRes = labelRes;
        this.$labelTextColor = labelTextColor;
        this.$enabled = enabled;
        this.$containerColor = containerColor;
        this.$items = items;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        RideStatusContent.renderParameterized(this.$icon, this.$labelRes, this.$labelTextColor, this.$enabled, this.$containerColor, this.$items, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
