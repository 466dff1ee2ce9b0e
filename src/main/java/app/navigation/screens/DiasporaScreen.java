/*
 * Serves as the navigation entry for the diaspora area: Content opens a replace group, traces if
 * tracing is active, and renders a same-named screen from another package.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Écran Diaspora. */
public final class DiasporaScreen implements Screen {

    public static final DiasporaScreen INSTANCE = new DiasporaScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-2097161951);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2097161951, $changed, -1,
                    "com.example.app.navigation.screens.DiasporaScreen.Content (Screens.kt:706)");
        }
        // Fully qualified to tell the rendered app.diaspora.ui.DiasporaScreen apart from this
        // class of the same simple name; a bare DiasporaScreen here would refer to this class.
        app.diaspora.ui.DiasporaScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only this final type passes, and every instance of it is equal.
        if (!(other instanceof DiasporaScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -443702395;
    }

    @Override public String toString() {
        return "DiasporaScreen";
    }
}
