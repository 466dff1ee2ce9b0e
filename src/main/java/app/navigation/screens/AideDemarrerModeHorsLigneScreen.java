/*
 * Hands rendering to the aide package screen of the same simple name, wrapped in one replace group
 * with optional tracing. Equality accepts any instance of the class, and the hash is constant to
 * match.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Aide screen: mode hors ligne. */
public final class AideDemarrerModeHorsLigneScreen implements Screen {

    public static final AideDemarrerModeHorsLigneScreen instance = new AideDemarrerModeHorsLigneScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-142299905);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-142299905, changed, -1, "com.vantelo.app.navigation.screens.AideDemarrerModeHorsLigneScreen.Content (Screens.kt:340)");
        // Fully qualified because an unqualified name would resolve to this class. Its instance
        // field would then call this same Content again without end.
        aide.screens.AideDemarrerModeHorsLigneScreen.instance.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // This must stay paired with the startReplaceGroup call at the top of Content.
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AideDemarrerModeHorsLigneScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -696231709;
    }

    @Override
    public final String toString() {
        return "AideDemarrerModeHorsLigneScreen";
    }
}
