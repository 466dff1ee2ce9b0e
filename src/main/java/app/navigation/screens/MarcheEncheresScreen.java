/*
 * Renders the marketplace auction view by constructing an EnchereScreen and running its Content
 * within a single replace group with optional tracing. Every instance is equal to every other and
 * shares one hash.
 */
package app.navigation.screens;

import marketplace.screens.EnchereScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Marketplace screen: enchères. */
public final class MarcheEncheresScreen implements Screen {

    public static final MarcheEncheresScreen instance = new MarcheEncheresScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-2078112953);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-2078112953, changed, -1, "com.vantelo.app.navigation.screens.MarcheEncheresScreen.Content (Screens.kt:1208)");
        // A new EnchereScreen is created each time Content runs, with 0 passed as its changed
        // argument.
        new EnchereScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // This closes the group opened at the start of Content, and the two calls must stay
        // paired.
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarcheEncheresScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -1908922837;
    }

    @Override
    public final String toString() {
        return "MarcheEncheresScreen";
    }
}
