/*
 * Renders a fixed icon as a stateless composable lambda, reused through one static instance.
 */
package aide.screens;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SupportAgentKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Draws the 20dp support agent icon.
public final class SupportAgentIconLambda implements Function2 {

    public static final SupportAgentIconLambda instance = new SupportAgentIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        final Composer composer = (Composer) composerArg;
        final int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer reports it may
        // skip. Otherwise, including on first composition, it emits the icon, with tracing behind
        // the same check at both ends.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1604782265, changed, -1, "com.kalora.app.feature.aide.screens.ComposableSingletons$AideRacineScreensKt.lambda-1.<anonymous> (AideRacineScreens.kt:549)");
            }
            // A null content description marks the icon as decorative for accessibility; the size
            // modifier builds its Dp from 20.
            IconKt.Icon_ww6aTOc(SupportAgentKt.getSupportAgent(Icons.Filled.INSTANCE), (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl((float) 20)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
