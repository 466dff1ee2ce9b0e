/*
 * Shows group-purchase content under the marketplace route, rendering a new AchatGroupeContent per
 * call inside a replace group with optional tracing. AchatGroupeScreen renders the same content
 * type under its own group key and hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import marketplace.screens.AchatGroupeContent;

/** Achat groupé marché. */
public final class MarcheAchatGroupeScreen implements Screen {

    public static final MarcheAchatGroupeScreen INSTANCE = new MarcheAchatGroupeScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-835943407);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-835943407, $changed, -1,
                    "com.example.app.navigation.screens.MarcheAchatGroupeScreen.Content (Screens.kt:1173)");
        }
        // Constructed fresh on each call and passed 0 rather than $changed.
        new AchatGroupeContent().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only MarcheAchatGroupeScreen objects are equal here, so it never equals
        // AchatGroupeScreen despite the shared content.
        if (!(other instanceof MarcheAchatGroupeScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return 1858146677;
    }

    @Override public String toString() {
        return "MarcheAchatGroupeScreen";
    }
}
