/*
 * Stateless composable lambda that draws the filled Add icon with the accessibility label "Publier
 * une récolte". Because it captures nothing, the single shared INSTANCE can be reused by every
 * caller.
 */
package agriculture.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIcon implements Function2 {
    public static final AddIcon INSTANCE = new AddIcon();

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer $composer = (Composer) rawComposer;
        int $changed = ((Number) rawChanged).intValue();
        // When the two low bits of $changed equal 2 and the composer reports that it may skip,
        // nothing is drawn and the previously emitted group is kept.
        if (($changed & 3) == 2 && $composer.getSkipping()) {
            $composer.skipToGroupEnd();
        } else {
            // Trace calls run only while a composition trace is active, and the start and end
            // calls are paired around the icon call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(754177507, $changed, -1, "com.brivaro.app.feature.agriculture.screens.ComposableSingletons$AgricultureScreensKt.lambda-13.<anonymous> (AgricultureScreens.kt:527)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Filled.INSTANCE), "Publier une récolte", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
