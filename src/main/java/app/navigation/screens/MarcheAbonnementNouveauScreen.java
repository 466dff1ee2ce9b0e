/*
 * Exposes the marketplace new-subscription screen to navigation; Content builds a new instance of
 * the same-named marketplace class on each call and renders it inside a replace group and optional
 * trace span.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Nouvel abonnement marché. */
public final class MarcheAbonnementNouveauScreen implements Screen {

    public static final MarcheAbonnementNouveauScreen INSTANCE = new MarcheAbonnementNouveauScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(1019947156);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1019947156, $changed, -1,
                    "com.example.app.navigation.screens.MarcheAbonnementNouveauScreen.Content (Screens.kt:1168)");
        }
        // Qualified with its package because the unqualified name is this class; a fresh object
        // per call, given 0 rather than $changed.
        new marketplace.screens.MarcheAbonnementNouveauScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any MarcheAbonnementNouveauScreen equals any other; the fixed hash keeps that
        // consistent.
        if (!(other instanceof MarcheAbonnementNouveauScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -1517541832;
    }

    @Override public String toString() {
        return "MarcheAbonnementNouveauScreen";
    }
}
