/*
 * Recomposition restart callback that replays DividerLine.Line with the modifier, colour,
 * thickness, length and defaults mask captured at construction. It takes the Composer from its
 * first argument and ignores the second.
 */
package app.intro;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Relance de recomposition de DividerLine. */
public final class IntroBackground implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float thickness;
    public final float length;
    public final int changed;
    public final int defaults;

    public IntroBackground(Modifier modifier, long color, float thickness, float length, int changed, int defaults) {
        this.modifier = modifier;
        this.color = color;
        this.thickness = thickness;
        this.length = length;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // OR-ing in 1 marks the replayed call as forced, as Compose restart lambdas do, and
        // updateChangedFlags adapts the captured mask for the restarted scope.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        DividerLine.Line(this.modifier, this.color, this.thickness, this.length, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
