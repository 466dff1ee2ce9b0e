/*
 * Composable body, shared as one INSTANCE, that draws the lotissements title icon through
 * ProprieteScreen.iconeTitre. When the two low bits of the change mask equal 2 and the composer is
 * skipping, it skips its group and draws nothing. Otherwise it draws the icon, and wraps the call
 * in trace start and end events only while tracing is active.
 */
package app.dortalin.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;

import app.theme.AppIcons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LotissementsIconLambda implements Function2 {
    public static final LotissementsIconLambda INSTANCE = new LotissementsIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        if ((iIntValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(127986530, iIntValue, -1, "com.brivaro.app.feature.dortalin.screens.ComposableSingletons$LotissementsScreensKt.lambda-2.<anonymous> (LotissementsScreens.kt:481)");
            }
            // The image is read from the lazy AppIcons.lotissementsIcon and cast to ImageVector. 0
            // is passed as the callee's change mask.
            ProprieteScreen.iconeTitre((ImageVector) AppIcons.lotissementsIcon.getValue(), composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
