/*
 * Draws the filled storefront icon, 72 dp square and tinted with the current theme color, as the
 * body of a stateless singleton Compose lambda. It skips its group when nothing changed and
 * skipping is allowed.
 */
package app.airtime;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StorefrontKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StorefrontIconLambda implements Function2 {
    public static final StorefrontIconLambda INSTANCE = new StorefrontIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A bit pair of 2 in the change flags means no input changed.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key equals the one QrScreenComposables uses for storefrontLambda.
                ComposerKt.traceEventStart(1334703569, ((Number) obj2).intValue(), -1, "com.brivaro.app.feature.services.screens.ComposableSingletons$QrScreensKt.lambda-2.<anonymous> (QrScreens.kt:117)");
            }
            ImageVector storefront = StorefrontKt.getStorefront(Icons.Filled.INSTANCE);
            long j = AppColors.current().color;
            // The null content description leaves the icon without an accessibility label.
            IconKt.Icon_ww6aTOc(storefront, (String) null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(72)), j, composer, 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
