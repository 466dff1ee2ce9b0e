/*
 * Builds the map help page with AideFeaturePage, passing a title, a French description and the
 * carte content lambda from ComposableSingletons. Two nested replace groups surround that call,
 * and each carries a trace span that runs only while tracing is active.
 */
package app.navigation.screens;

import aide.screens.AideCardComponents;
import aide.screens.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Aide screen: carte. */
public final class AideCarteScreen implements Screen {

    public static final AideCarteScreen instance = new AideCarteScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(40996144);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(40996144, changed, -1, "com.vantelo.app.navigation.screens.AideCarteScreen.Content (Screens.kt:494)");
        // The inner group uses its own key, and its trace span receives a fixed 6 instead of the
        // outer changed value.
        composer.startReplaceGroup(1355569074);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1355569074, 6, -1, "com.vantelo.app.feature.aide.screens.AideCarteScreenImpl.Content (AideRacineScreens.kt:1063)");
        AideCardComponents.AideFeaturePage("Vantelo Maps",
                "Carte interactive avec navigation, points d\u2019int\u00e9r\u00eat et le syst\u00e8me d\u2019adresse intelligent Smart Address, con\u00e7u pour les r\u00e9alit\u00e9s africaines.",
                ComposableSingletons.carteContent, composer, 438);
        // The inner trace and group close first, then the outer pair below, in reverse order of
        // opening.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AideCarteScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // The fixed hash agrees with equals, which accepts any instance of this final class and
        // rejects null.
        return -403015724;
    }

    @Override
    public final String toString() {
        return "AideCarteScreen";
    }
}
