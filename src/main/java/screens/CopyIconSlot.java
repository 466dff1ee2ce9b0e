/*
 * Composable content slot that draws the filled content-copy icon with the description "Copier le
 * code". One shared instance is wrapped as a composable lambda in ExpressComposables.
 */
package screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ContentCopyKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CopyIconSlot
implements Function2 {
    public static final CopyIconSlot INSTANCE = new CopyIconSlot();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        int n = ((Number)object2).intValue();
        // If the low two bits of the flags equal 2, the caller reports no changed input. When the
        // composer can also skip, the whole group is reused instead of being drawn again.
        if ((n & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(315745669, n, -1, "com.brivaro.app.feature.express.screens.ComposableSingletons$ExpressScreensKt.lambda-3.<anonymous> (ExpressScreens.kt:663)");
            }
            // The icon gets no modifier and no explicit tint, so the Icon helper's defaults apply.
            IconKt.Icon_ww6aTOc(ContentCopyKt.getContentCopy(Icons.Filled.INSTANCE), "Copier le code", null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
