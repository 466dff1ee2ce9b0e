/*
 * Renders the FenveriaContent singleton as a navigation destination, bracketed by a replace group
 * and, while tracing is active, a trace span ended before the group closes.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.fenveria.screens.FenveriaContent;
import cafe.adriel.voyager.core.screen.Screen;

/**
 * Écran Communautés.
 */
public final class FenveriaScreen implements Screen {

    public static final FenveriaScreen INSTANCE = new FenveriaScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Must be matched by the endReplaceGroup at the close of Content; the trace start uses the
        // same key.
        composer.startReplaceGroup(-966862723);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-966862723, $changed, -1,
                    "com.example.app.navigation.screens.FenveriaScreen.Content (Screens.kt:654)");
        }
        // Passes a fixed 6 rather than $changed.
        FenveriaContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FenveriaScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    /**
     * Constant to match equals, which accepts any FenveriaScreen.
     */
    @Override public int hashCode() {
        return 395628257;
    }

    @Override public String toString() {
        return "FenveriaScreen";
    }
}
