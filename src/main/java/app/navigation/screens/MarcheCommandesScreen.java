/*
 * Shows the marketplace commandes content by creating a MarcheCommandesContent and calling its
 * Content inside one replace group with optional tracing. Instances compare equal and share a
 * fixed hash.
 */
package app.navigation.screens;

import marketplace.screens.MarcheCommandesContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Marketplace screen: commandes. */
public final class MarcheCommandesScreen implements Screen {

    public static final MarcheCommandesScreen instance = new MarcheCommandesScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(494693995);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(494693995, changed, -1, "com.vantelo.app.navigation.screens.MarcheCommandesScreen.Content (Screens.kt:1183)");
        // A fresh MarcheCommandesContent is built on each call to Content and is given 0 as its
        // changed argument.
        new MarcheCommandesContent().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        // Any instance of this final class counts as equal, and null fails the instanceof test.
        if (this == other) return true;
        if (!(other instanceof MarcheCommandesScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -135724209;
    }

    @Override
    public final String toString() {
        return "MarcheCommandesScreen";
    }
}
