/*
 * Routes to the wallet transaction history: Content wraps the WalletHistoryContent singleton in a
 * replace group and, while tracing is active, a trace span that ends before the group closes.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.WalletHistoryContent;

/** Historique des transactions wallet. */
public final class WalletHistoryScreen implements Screen {

    public static final WalletHistoryScreen INSTANCE = new WalletHistoryScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-2034321169);
        // Trace start and end each check isTraceInProgress on their own.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2034321169, $changed, -1,
                    "com.example.app.navigation.screens.WalletHistoryScreen.Content (Screens.kt:1492)");
        }
        // Passes a fixed 6 rather than forwarding $changed.
        WalletHistoryContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Every WalletHistoryScreen equals every other, consistent with the constant hash.
        if (!(other instanceof WalletHistoryScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return 8059091;
    }

    @Override public String toString() {
        // Class name as plain text.
        return "WalletHistoryScreen";
    }
}
