/*
 * Draws the outlined swap-vertical icon, described as swapping departure and arrival, tinted with
 * the theme's current tint color. Its single INSTANCE is registered in InterurbainComposables
 * under its trace key.
 */
package app.transport.interurbain;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.SwapVertKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SwapIconLambda implements Function2 {
    public static final SwapIconLambda INSTANCE = new SwapIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The group is skipped only when the two low changed bits equal 2 and the composer is
        // skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1099777348, intValue, -1, "com.sampleride.app.feature.transport.interurbain.ComposableSingletons$InterurbainScreensKt.lambda-5.<anonymous> (InterurbainScreens.kt:216)");
            }
            // This is the only icon here with a tint argument, and its last constant is 4 instead
            // of the 12 used by the untinted icons.
            IconKt.Icon_ww6aTOc(SwapVertKt.getSwapVert(Icons.Outlined.INSTANCE), "Inverser départ et arrivée", null, AppColors.current().tint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
