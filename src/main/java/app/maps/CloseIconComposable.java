/*
 * Stateless composable that draws the filled Close icon with the content description "Fermer" and
 * the theme's iconTint colour. It has no fields, so one shared INSTANCE serves every call, and
 * ComposableSingletons wraps that instance in a ComposableLambda.
 */
package app.maps;

import app.theme.AppColors;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconComposable implements Function2 {
    public static final CloseIconComposable INSTANCE = new CloseIconComposable();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedBits = ((Number) obj2).intValue();
        // Skips emission when nothing changed and the composer is skipping.
        if ((changedBits & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1213982469, changedBits, -1, "com.brivaro.app.maps.ComposableSingletons$FicheLieuKt.lambda-1.<anonymous> (FicheLieu.kt:196)");
        }

        IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), "Fermer", null, AppColors.current().iconTint, composer, 48, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
