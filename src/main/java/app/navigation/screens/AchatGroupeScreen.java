/*
 * Presents the group-purchase content as a navigation destination, creating a new
 * AchatGroupeContent on each composition inside a replace group and an optional trace span.
 * MarcheAchatGroupeScreen renders the same content type under a different key and hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import marketplace.screens.AchatGroupeContent;

/** Achat groupé. */
public final class AchatGroupeScreen implements Screen {

    public static final AchatGroupeScreen INSTANCE = new AchatGroupeScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Balanced by the endReplaceGroup at the end of Content; the composer expects each group
        // start to have a matching end.
        composer.startReplaceGroup(-1811645965);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1811645965, $changed, -1,
                    "com.example.app.navigation.screens.AchatGroupeScreen.Content (Screens.kt:261)");
        }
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
        if (!(other instanceof AchatGroupeScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Delegates to the Screen interface's default key.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -1057340201;
    }

    @Override public String toString() {
        return "AchatGroupeScreen";
    }
}
