/*
 * Composable content slot that draws the filled phone icon with the description "Appeler le
 * livreur". One shared instance is wrapped as a composable lambda in ExpressComposables.
 */
package screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PhoneKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PhoneIconSlot
implements Function2 {
    public static final PhoneIconSlot INSTANCE = new PhoneIconSlot();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = ((Number)object2).intValue();
        // The low two bits equal to 2 mean no input changed. If the composer can skip as well, the
        // group is kept as is and the icon is not emitted again.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1778217139, n, -1, "com.brivaro.app.feature.express.screens.ComposableSingletons$ExpressScreensKt.lambda-4.<anonymous> (ExpressScreens.kt:675)");
            }
            // No modifier and no explicit tint are passed, so the Icon helper's defaults decide
            // size and colour.
            IconKt.Icon_ww6aTOc(PhoneKt.getPhone(Icons.Filled.INSTANCE), "Appeler le livreur", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
