/*
 * Singleton Voyager screen whose Content shows a help page through AideScaffold.HelpPage. Content
 * opens an outer replace group for the screen and an inner one for the page, then closes them in
 * reverse order. Trace events are started and ended only while a trace is in progress. equals
 * treats every instance of the class as equal and hashCode is a constant, so separate instances
 * act as one screen.
 */
package app.navigation.screens;

import aide.screens.AideComposables;
import aide.screens.AideScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class AideMessagesChiffrementScreen implements Screen {
    /**
     * Shared instance; the class has no other fields, so any instance renders the same page.
     */
    public static final AideMessagesChiffrementScreen INSTANCE = new AideMessagesChiffrementScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(625643316);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(625643316, $changed, -1, "com.example.app.navigation.screens.AideMessagesChiffrementScreen.Content (Screens.kt:409)");
        }

        // Inlined content of the help screen implementation
        composer.startReplaceGroup(-1033832488);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1033832488, 6, -1, "com.example.app.feature.aide.screens.AideMessagesChiffrementScreenImpl.Content (AideMarcheMessagesScreens.kt:968)");
        }
        // Title and content are fixed; the content comes from the shared
        // AideComposables.marcheMessagesChiffrement.
        AideScaffold.HelpPage("Comprendre le chiffrement", AideComposables.marcheMessagesChiffrement, composer, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The inner group must close before the outer one at the end of Content, because every
        // startReplaceGroup needs its matching end in reverse order.
        composer.endReplaceGroup();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AideMessagesChiffrementScreen)) return false;
        return true;
    }

    @Override public int hashCode() {
        return 95995096;
    }

    @Override public String toString() {
        return "AideMessagesChiffrementScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
