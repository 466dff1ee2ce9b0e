/*
 * Routes to the producer space: Content opens a replace group, traces when tracing is active,
 * draws the shared ProducteurScreen, and unwinds trace then group. Equality and hashing depend
 * only on the type.
 */
package app.navigation.screens;

import agriculture.screens.ProducteurScreen;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Espace producteur agriculture. */
public final class AgricultureProducteurScreen implements Screen {

    public static final AgricultureProducteurScreen INSTANCE = new AgricultureProducteurScreen();

    @Override public void Content(Composer composer, int $changed) {
        // The key passed here is repeated in traceEventStart so the group and trace span share one
        // identifier.
        composer.startReplaceGroup(-1003621736);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1003621736, $changed, -1,
                    "com.example.app.navigation.screens.AgricultureProducteurScreen.Content (Screens.kt:279)");
        }
        // Uses the ProducteurScreen singleton with a fixed 6 instead of forwarding $changed.
        ProducteurScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AgricultureProducteurScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return 471939900;
    }

    @Override public String toString() {
        // Returns the simple class name as plain text.
        return "AgricultureProducteurScreen";
    }
}
