/*
 * A composable body that draws the filled Add icon, tinted with the current theme's accent colour
 * and with no content description. It is a stateless singleton. EpargneComposableSingletons
 * registers it as lambda1, under the same key that its trace event uses.
 */
package epargne.ui;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: EpargneScreens.kt */
public final class AddIconContent implements Function2 {
    public static final AddIconContent instance = new AddIconContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = ((Number) obj2).intValue();
        // Low two bits equal to 2 mean no input changed. If the composer is also skipping, the
        // group is skipped and the icon is not redrawn.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace markers wrap the drawing only while a composition trace is in progress.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1468364589, i, -1, "com.brivaro.app.feature.epargne.screens.ComposableSingletons$EpargneScreensKt.lambda-1.<anonymous> (EpargneScreens.kt:113)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), null, null, AppColors.current().accent, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
