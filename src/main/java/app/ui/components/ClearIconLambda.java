/*
 * Draws a filled close icon, 16 dp square and tinted with the theme's tertiary text color, as a
 * composable body that takes a Composer and a changed-flags int; one shared instance is exposed so
 * every caller reuses the same object.
 */
package app.ui.components;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.ui.compat.Dp;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ClearIconLambda implements Function2 {
    /**
     * Lambda singleton pour l'icône "clear" du SearchBar.
     */
    public static final ClearIconLambda
            instance = new ClearIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The body runs unless the low two bits of changed equal 2 and the composer reports it may
        // skip; for example, changed = 2 while skipping jumps to the group end, while changed = 0
        // or 3 always draws.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(795077192, changed, -1, "com.example.app.ui.components.ComposableSingletons$ExampleSearchBarKt.lambda-1.<anonymous> (ExampleSearchBar.kt:143)");
            }
            ImageVector vector = CloseKt.getClose(Icons.Filled.INSTANCE);
            // The color is read from the app colors on every run that draws, not captured once
            // when the instance is built.
            long pTextTertiary = AppColors.colors().textTertiary;
            Modifier modifierSize = SizeKt.size_3ABfNKs(
                    Modifier.Companion,
                    Dp.constructor_impl(16));
            IconKt.Icon_ww6aTOc(
                    vector,
                    "Effacer la recherche",
                    modifierSize,
                    pTextTertiary,
                    composer,
                    432,
                    0);
            // The end event is emitted under the same tracing check as the start, so the two stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
