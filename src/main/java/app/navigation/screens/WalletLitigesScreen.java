/*
 * Exposes the wallet disputes list to navigation by rendering the LitigesListScreen singleton
 * between a replace group start and end, with an optional trace span inside.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.LitigesListScreen;

/** Mes litiges. */
public final class WalletLitigesScreen implements Screen {

    public static final WalletLitigesScreen INSTANCE = new WalletLitigesScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Must stay paired with the closing endReplaceGroup; the trace uses the same key.
        composer.startReplaceGroup(1391420734);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1391420734, $changed, -1,
                    "com.example.app.navigation.screens.WalletLitigesScreen.Content (Screens.kt:1527)");
        }
        // Fixed 6 in place of $changed.
        LitigesListScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any WalletLitigesScreen compares equal, which the constant hashCode matches.
        if (!(other instanceof WalletLitigesScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Key taken from the Screen interface default.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -1437874590;
    }

    @Override public String toString() {
        return "WalletLitigesScreen";
    }
}
