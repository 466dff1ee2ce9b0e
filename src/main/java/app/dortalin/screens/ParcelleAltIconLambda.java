/*
 * Composable body, shared as one INSTANCE, that draws an 18 dp icon from AppIcons.icon() with no
 * content description. If the two low bits of the change mask are 2 and the composer is skipping,
 * it skips its group. Otherwise it draws the icon, bracketed by trace events only while tracing is
 * active.
 */
package app.dortalin.screens;

import app.ui.compat.SizeKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;

import app.theme.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParcelleAltIconLambda implements Function2 {
    public static final ParcelleAltIconLambda INSTANCE = new ParcelleAltIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-78669812, iIntValue, -1, "com.brivaro.app.feature.dortalin.screens.ComposableSingletons$ParcelleScreensKt.lambda-2.<anonymous> (ParcelleScreens.kt:700)");
            }
            // The image comes from calling AppIcons.icon() on each composition, where the parcelle
            // icon body reads a lazy value instead. Size, null description and trailing arguments
            // are otherwise the same.
            IconKt.Icon_ww6aTOc(AppIcons.icon(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
