/*
 * Routes to the wallet card screen: Content opens a replace group, traces while tracing is active,
 * renders the CarteBrivaroScreen singleton, then closes trace and group in reverse order.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.CarteBrivaroScreen;

/** Écran carte du wallet. */
public final class WalletCarteScreen implements Screen {

    public static final WalletCarteScreen INSTANCE = new WalletCarteScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Paired with the endReplaceGroup at the end; the trace start reuses this key.
        composer.startReplaceGroup(920639200);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(920639200, $changed, -1,
                    "com.example.app.navigation.screens.WalletCarteScreen.Content (Screens.kt:1542)");
        }
        // Fixed 6 instead of the incoming $changed.
        CarteBrivaroScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WalletCarteScreen)) {
            return false;
        }
        return true;
    }

    /**
     * Default key from the Screen interface.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    /**
     * Constant because equals accepts every WalletCarteScreen.
     */
    @Override public int hashCode() {
        return -1717041788;
    }

    @Override public String toString() {
        return "WalletCarteScreen";
    }
}
