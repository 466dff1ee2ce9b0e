/*
 * Re-runs RideStatusContent.renderForwarded with the captured list, map and title, and hands on
 * the captured change flags with the lowest bit set. Both branches of invoke make the same call,
 * so the variant value does not change the output.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardedListComposable implements Function2 {
    public final int $$changed;
    public final List $items;
    public final Map $lookup;
    public final String $title;
    public final int variant;

    public ForwardedListComposable(List items, Map lookup, String title, int changed, int variant) {
        this.variant = variant;
        this.$items = items;
        this.$lookup = lookup;
        this.$title = title;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The second argument is only cast; the forwarded flags come from $$changed, not
                // from it.
                RideStatusContent.renderForwarded(this.$items, this.$lookup, this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                RideStatusContent.renderForwarded(this.$items, this.$lookup, this.$title, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
