/*
 * Re-runs one of three icon-with-text composables when Compose restarts a scope, keeping the
 * arguments of the original call. The caller stores the icon, title, subtitle, click handler and
 * its changed mask. On invoke the Composer is cast back and the chosen composable gets the same
 * values plus an adjusted mask.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.actions2.SwapStatuses;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IconContentLambda implements Function2 {
    // Selects which composable this restart lambda re-invokes.
    public final int kind;
    public final ImageVector icon;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final int flags;

    /**
     * Takes kind explicitly: 0 selects scaffoldIcon, 1 selects fareIcon, and any other value,
     * negative ones included, falls through to swapStatus. The parameter order differs from the
     * other constructor, so check it when switching between them.
     */
    public IconContentLambda(String title, String subtitle, ImageVector icon, Function0 onClick, int flags, int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.icon = icon;
        this.onClick = onClick;
        this.flags = flags;
    }

    /**
     * Fixes kind at 2, which reaches the default branch and so always calls swapStatus.
     */
    public IconContentLambda(ImageVector icon, String title, String subtitle, Function0 onClick, int flags) {
        this.kind = 2;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is cast and unboxed only as a check; a null or non-Integer value
        // throws before any composable runs.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                AideScaffold.scaffoldIcon(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.onClick, composer, this.icon, this.title, this.subtitle);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                FareCard.fareIcon(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.onClick, composer2, this.icon, this.title, this.subtitle);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                SwapStatuses.swapStatus(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.onClick, composer3, this.icon, this.title, this.subtitle);
                return Unit.INSTANCE;
        }
    }
}
