/*
 * Renders the chat connect content under two nested replace groups: the outer one for this screen
 * and an inner one labelled for a separate implementation, each with its own optional trace span.
 * Starts and ends unwind in strict reverse order: inner trace, inner group, outer trace, outer
 * group.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.chat.screens.ConnectContent;
import cafe.adriel.voyager.core.screen.Screen;

/**
 * Écran Connect.
 */
public final class ConnectScreen implements Screen {

    public static final ConnectScreen INSTANCE = new ConnectScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(1713511422);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1713511422, $changed, -1,
                    "com.example.app.navigation.screens.ConnectScreen.Content (Screens.kt:677)");
        }
        // Contenu de ConnectScreenImpl, intégré en ligne dans son propre groupe
        composer.startReplaceGroup(1457130348);
        if (ComposerKt.isTraceInProgress()) {
            // The inner trace receives a fixed 6 instead of the outer $changed.
            ComposerKt.traceEventStart(1457130348, 6, -1,
                    "com.example.app.feature.connect.screens.ConnectScreenImpl.Content (ConnectScreens.kt:43)");
        }
        ConnectContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closing the inner group here, before the outer trace ends and the outer group closes,
        // keeps the nesting reverse to the opening order.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConnectScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return 1616686370;
    }

    @Override public String toString() {
        return "ConnectScreen";
    }
}
