/*
 * Singleton Voyager screen whose Content calls SessionStateHelper.INSTANCE.Content inside a
 * replace group, emitting trace start and end only while a trace is in progress. Equality is by
 * class, the hash code is fixed, and the key is Voyager's default.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.profil.action.SessionStateHelper;

import cafe.adriel.voyager.core.screen.Screen;

public final class PaiementSansContactScreen implements Screen {
    public static final PaiementSansContactScreen INSTANCE = new PaiementSansContactScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(1070150262);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1070150262, $changed, -1, "com.example.app.navigation.screens.PaiementSansContactScreen.Content (Screens.kt:1577)");
        }

        // Rendering is entirely the helper's work; this screen adds no state or parameters and
        // passes a constant in place of $changed.
        SessionStateHelper.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PaiementSansContactScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return -1116697190;
    }

    @Override public String toString() {
        return "PaiementSansContactScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
