/*
 * Singleton Voyager screen whose Content does nothing but call
 * ListScreenUpdateBlock.INSTANCE.Content, wrapped in one replace group with optional trace events.
 * Any two instances are equal, the hash code is a matching constant, and the key is Voyager's
 * default for the class.
 */
package app.navigation.screens;

import aide.screens.ListScreenUpdateBlock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuilleEnvoyerArgentScreen implements Screen {
    public static final AidePortefeuilleEnvoyerArgentScreen INSTANCE = new AidePortefeuilleEnvoyerArgentScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-1228504426);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1228504426, $changed, -1, "com.example.app.navigation.screens.AidePortefeuilleEnvoyerArgentScreen.Content (Screens.kt:356)");
        }

        ListScreenUpdateBlock.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // This must pair with the startReplaceGroup at the top of Content; an exception thrown in
        // between would leave the group open.
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AidePortefeuilleEnvoyerArgentScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return -281553478;
    }

    @Override public String toString() {
        return "AidePortefeuilleEnvoyerArgentScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
