/*
 * Routes navigation to the home screen: Content opens a replace group, traces only while tracing
 * is active, renders the shared HomeScreen, then ends the trace before closing the group.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.home.HomeScreen;

/**
 * Écran Accueil.
 */
public final class AccueilScreen implements Screen {

    public static final AccueilScreen INSTANCE = new AccueilScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(2006667208);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2006667208, $changed, -1,
                    "com.example.app.navigation.screens.AccueilScreen.Content (Screens.kt:214)");
        }
        // Passes the fixed value 6, not the incoming $changed.
        HomeScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Because the class is final, the instanceof test admits only AccueilScreen objects.
     */
    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccueilScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    /**
     * A constant hash stays consistent with equals, which treats every AccueilScreen as equal.
     */
    @Override public int hashCode() {
        return 927366252;
    }

    @Override public String toString() {
        return "AccueilScreen";
    }
}
