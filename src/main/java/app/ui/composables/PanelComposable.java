/*
 * Re-runs SearchField2.PanelContent with the two colours, heading, body, click handler, modifier
 * and elevation captured at construction. The second invoke argument is only cast to Integer, and
 * the flags handed on are the captured $$changed with its lowest bit set.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PanelComposable implements Function2 {
    public final long $background;
    public final String $body;
    /**
     * Passed through untouched; PanelContent decides when it is called.
     */
    public final Function0 $onClick;
    public final long $foreground;
    public final String $heading;
    public final float $elevation;
    public final int $$changed;
    public final Modifier $modifier;

    /**
     * Both colours are longs, background first, so swapping these two arguments still compiles and
     * only swaps the colours.
     */
    public PanelComposable(long background, long foreground, String heading, String body, Function0 onClick, Modifier modifier, float elevation, int changed) {
        this.$background = background;
        this.$foreground = foreground;
        this.$heading = heading;
        this.$body = body;
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        SearchField2.PanelContent(this.$background, this.$foreground, this.$heading, this.$body, this.$onClick, this.$modifier, this.$elevation, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
