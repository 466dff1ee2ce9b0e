/*
 * Wraps the diaspora send-history screen for navigation, rendering the
 * DiasporaHistoriqueScreenImpl singleton inside a replace group and an optional trace span. Type
 * alone decides equality, and the hash is a fixed number.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.diaspora.ui.DiasporaHistoriqueScreenImpl;
import cafe.adriel.voyager.core.screen.Screen;

/** Historique des envois diaspora. */
public final class DiasporaHistoriqueScreen implements Screen {

    public static final DiasporaHistoriqueScreen INSTANCE = new DiasporaHistoriqueScreen();

    @Override public void Content(Composer composer, int $changed) {
        // The endReplaceGroup at the end must stay paired with this start.
        composer.startReplaceGroup(-388234178);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-388234178, $changed, -1,
                    "com.example.app.navigation.screens.DiasporaHistoriqueScreen.Content (Screens.kt:726)");
        }
        // Passes 6 instead of forwarding the incoming $changed.
        DiasporaHistoriqueScreenImpl.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DiasporaHistoriqueScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Key comes from the Screen interface default implementation.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -2009393566;
    }

    @Override public String toString() {
        // Returns the class name; instances carry no fields to print.
        return "DiasporaHistoriqueScreen";
    }
}
