/*
 * Makes the new-harvest screen reachable by navigation: Content wraps the shared
 * NouvelleRecolteScreen instance in its own replace group, with trace start and end emitted only
 * while tracing is in progress.
 */
package app.navigation.screens;

import agriculture.screens.NouvelleRecolteScreen;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Nouvelle récolte agriculture. */
public final class AgricultureNouvelleRecolteScreen implements Screen {

    public static final AgricultureNouvelleRecolteScreen INSTANCE = new AgricultureNouvelleRecolteScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-1020025849);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1020025849, $changed, -1,
                    "com.example.app.navigation.screens.AgricultureNouvelleRecolteScreen.Content (Screens.kt:284)");
        }
        // Reuses the singleton rather than building a new object, and passes 6 in place of
        // $changed.
        NouvelleRecolteScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Any AgricultureNouvelleRecolteScreen equals any other, matching the constant hashCode below.
     */
    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgricultureNouvelleRecolteScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Key comes from the Screen interface default rather than a value chosen here.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -2087151893;
    }

    @Override public String toString() {
        return "AgricultureNouvelleRecolteScreen";
    }
}
