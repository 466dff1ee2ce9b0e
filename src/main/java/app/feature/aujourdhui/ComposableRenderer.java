/*
 * Recomposition callback that re-enters one of two composables with the title, subtitle and click
 * action it captured. Variant 0 redraws AujourdhuiClientScreenKt.ErrorState, and any other value
 * redraws SwapDetailRoute.show.
 */
package app.feature.aujourdhui;

import app.swapdetail.SwapDetailRoute;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableRenderer implements Function2 {
    public final int variant;
    public final Function0 content;
    public final int changed;
    public final String subtitle;
    public final String title;

    public ComposableRenderer(String str, String str2, Function0 clickAction, int i, int i2) {
        this.variant = i2;
        this.title = str;
        this.subtitle = str2;
        this.content = clickAction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.changed;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into the captured flags before they pass through updateChangedFlags, which
        // is how a restarted composable is re-entered. The incoming int argument is unboxed but
        // not used.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(i | 1);
        switch (this.variant) {
            case 0:
                AujourdhuiClientScreenKt.ErrorState(this.title, this.subtitle, this.content, composer, updateChangedFlags);
                break;
            default:
                SwapDetailRoute.show(this.title, this.subtitle, this.content, composer, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}
