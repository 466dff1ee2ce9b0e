/*
 * Stateless composable lambda that draws the filled ShoppingCart icon. Because it captures
 * nothing, the single shared INSTANCE can be reused by every caller.
 */
package agriculture.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ShoppingCartKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ShoppingCartIcon implements Function2 {
    public static final ShoppingCartIcon INSTANCE = new ShoppingCartIcon();

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer $composer = (Composer) rawComposer;
        int $changed = ((Number) rawChanged).intValue();
        // When the two low bits of $changed equal 2 and the composer reports that it may skip,
        // nothing is drawn and the previously emitted group is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(486335173, $changed, -1, "com.brivaro.app.feature.agriculture.screens.ComposableSingletons$AgricultureScreensKt.lambda-12.<anonymous> (AgricultureScreens.kt:459)");
            }
            // The content description is null, so accessibility services treat this icon as
            // decorative and announce nothing for it.
            IconKt.Icon_ww6aTOc(ShoppingCartKt.getShoppingCart(Icons.Filled.INSTANCE), null, null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
