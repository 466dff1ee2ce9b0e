/*
 * Composable body, shared as one INSTANCE, that draws the parcelle icon at 18 dp with no content
 * description. If the two low bits of the change mask equal 2 and the composer is skipping, it
 * skips its group and draws nothing. Otherwise it draws the icon, with trace start and end events
 * emitted only while tracing is active.
 */
package app.dortalin.screens;

import app.ui.compat.SizeKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;

import app.theme.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParcelleIconLambda implements Function2 {
    public static final ParcelleIconLambda INSTANCE = new ParcelleIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1434470804, iIntValue, -1, "com.brivaro.app.feature.dortalin.screens.ComposableSingletons$ParcelleScreensKt.lambda-1.<anonymous> (ParcelleScreens.kt:225)");
            }
            // The image is read from the lazy AppIcons.parcelleIcon and cast to ImageVector. The
            // other arguments match the alternative icon body exactly.
            IconKt.Icon_ww6aTOc((ImageVector) AppIcons.parcelleIcon.getValue(), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
