/*
 * Stateless composable lambda that draws the filled Remove icon with the accessibility label
 * "Réduire la quantité". Because it captures nothing, the single shared INSTANCE can be reused by
 * every caller.
 */
package agriculture.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.RemoveKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveIcon implements Function2 {
    public static final RemoveIcon INSTANCE = new RemoveIcon();

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer $composer = (Composer) rawComposer;
        int $changed = ((Number) rawChanged).intValue();
        // When the two low bits of $changed equal 2 and the composer reports that it may skip,
        // nothing is drawn and the previously emitted group is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a composition trace is active, and the start and end
            // calls are paired around the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(490879366, $changed, -1, "com.brivaro.app.feature.agriculture.screens.ComposableSingletons$AgricultureScreensKt.lambda-8.<anonymous> (AgricultureScreens.kt:432)");
            }
            IconKt.Icon_ww6aTOc(RemoveKt.getRemove(Icons.Filled.INSTANCE), "Réduire la quantité", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
