/*
 * Re-runs SearchField2.StyledText with the captured text, click handler, style, weight and colour.
 * The change flags are forwarded with bit 0 set, while the defaults mask $$default is passed on
 * unchanged, so parameters marked as defaulted stay defaulted on the re-run.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StyledTextComposable implements Function2 {
    public final int $$changed;
    /**
     * Kept separate from $$changed because only the changed flags are adjusted before forwarding.
     */
    public final int $$default;
    public final long $color;
    public final Function0 $onClick;
    public final TextStyle $style;
    public final String $text;
    public final FontWeight $weight;

    public StyledTextComposable(String text, Function0 onClick, TextStyle style, FontWeight weight, long color, int changed, int defaults) {
        this.$text = text;
        this.$onClick = onClick;
        this.$style = style;
        this.$weight = weight;
        this.$color = color;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        SearchField2.StyledText(this.$text, this.$onClick, this.$style, this.$weight, this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
