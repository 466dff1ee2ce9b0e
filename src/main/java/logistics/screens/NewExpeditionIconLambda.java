/*
 * Composable body that draws the filled add icon, tinted with the current theme's iconTint and
 * given a fixed content description. It follows the Compose restart contract. The second argument
 * carries change flags, and when they allow it and the composer is skipping, the call jumps to the
 * group end instead of drawing.
 */
package logistics.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewExpeditionIconLambda implements Function2 {
    public static final NewExpeditionIconLambda INSTANCE = new NewExpeditionIconLambda();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // Skips only when the low two bits equal 2 and the composer reports skipping; e.g. flags 6
        // give 6 & 3 = 2 and may skip, while flags 3 give 3 and always draw.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1744295188, intValue, -1, "com.brivaro.app.feature.logistics.screens.ComposableSingletons$LogisticsScreenKt.lambda-1.<anonymous> (LogisticsScreen.kt:78)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), "Nouvelle expédition", null, AppColors.current().iconTint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
