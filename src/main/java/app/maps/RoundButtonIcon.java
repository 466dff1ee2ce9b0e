/*
 * Composable content lambda that draws a single 20 dp icon from the given ImageVector and content
 * description, tinted with the theme's iconTint. Both values are fixed when the lambda is built,
 * so showing a different icon or description needs a new instance.
 */
package app.maps;

import app.theme.AppColors;

import app.ui.compat.SizeKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundButtonIcon implements Function2 {
    public final ImageVector icon;
    public final String contentDescription;

    public RoundButtonIcon(ImageVector imageVector, String str) {
        this.icon = imageVector;
        this.contentDescription = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();

        // When nothing changed and the composer is skipping, the previous icon is kept and nothing
        // is emitted.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1833634796, intValue, -1,
                        "com.brivaro.app.maps.BoutonRond.<anonymous> (FicheLieu.kt:421)");
            }

            IconKt.Icon_ww6aTOc(
                    this.icon,
                    this.contentDescription,
                    SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(20)),
                    AppColors.current().iconTint,
                    composer,
                    384,
                    0
            );

            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
