/*
 * Exposes the diaspora money-sending screen to navigation: Content renders the shared
 * DiasporaSendScreen between a replace group start and end, tracing only when tracing is in
 * progress.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.diaspora.ui.DiasporaSendScreen;
import cafe.adriel.voyager.core.screen.Screen;

/** Envoi d'argent diaspora. */
public final class DiasporaEnvoyerScreen implements Screen {

    public static final DiasporaEnvoyerScreen INSTANCE = new DiasporaEnvoyerScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Opens the group that the final endReplaceGroup closes; the trace start reuses its key.
        composer.startReplaceGroup(1379327987);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1379327987, $changed, -1,
                    "com.example.app.navigation.screens.DiasporaEnvoyerScreen.Content (Screens.kt:721)");
        }
        // Shared instance, fixed 6 rather than $changed.
        DiasporaSendScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any other DiasporaEnvoyerScreen counts as equal, in line with the constant hashCode.
        if (!(other instanceof DiasporaEnvoyerScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -1047958825;
    }

    @Override public String toString() {
        return "DiasporaEnvoyerScreen";
    }
}
