/*
 * Stateless composable lambda that draws the filled Search icon with the accessibility label
 * "Lancer la recherche". Because it captures nothing, the single shared INSTANCE can be reused by
 * every caller.
 */
package agriculture.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SearchIcon implements Function2 {
    public static final SearchIcon INSTANCE = new SearchIcon();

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
                ComposerKt.traceEventStart(-2039278236, $changed, -1, "com.brivaro.app.feature.agriculture.screens.ComposableSingletons$AgricultureScreensKt.lambda-2.<anonymous> (AgricultureScreens.kt:201)");
            }
            IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.Filled.INSTANCE), "Lancer la recherche", null, 0L, $composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
