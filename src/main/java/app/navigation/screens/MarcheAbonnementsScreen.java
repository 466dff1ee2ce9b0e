/*
 * Renders the marketplace subscription list as a navigation destination, instantiating
 * MarcheAbonnementsContent anew each time Content runs, between a replace group start and end with
 * optional tracing.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import marketplace.screens.MarcheAbonnementsContent;

/** Abonnements marché. */
public final class MarcheAbonnementsScreen implements Screen {

    public static final MarcheAbonnementsScreen INSTANCE = new MarcheAbonnementsScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Balanced by the endReplaceGroup at the end of Content, with the trace span nested
        // inside.
        composer.startReplaceGroup(-786802960);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-786802960, $changed, -1,
                    "com.example.app.navigation.screens.MarcheAbonnementsScreen.Content (Screens.kt:1158)");
        }
        // A new object per call, and 0 passed in place of $changed.
        new MarcheAbonnementsContent().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MarcheAbonnementsScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Key comes from the Screen interface default.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -854027884;
    }

    @Override public String toString() {
        return "MarcheAbonnementsScreen";
    }
}
