/*
 * Routes to wallet QR-code payment: Content opens a replace group, traces while tracing is active,
 * renders the WalletQRPayScreen singleton, then ends trace and group in reverse order. The
 * similarly named WalletQRPayScreen is a separate type from this one.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.WalletQRPayScreen;

/** Paiement par QR code du wallet. */
public final class WalletQrPayScreen implements Screen {

    public static final WalletQrPayScreen INSTANCE = new WalletQrPayScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(323508578);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(323508578, $changed, -1,
                    "com.example.app.navigation.screens.WalletQrPayScreen.Content (Screens.kt:1502)");
        }
        // Passes 6 instead of forwarding $changed.
        WalletQRPayScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only WalletQrPayScreen objects pass; the differently cased WalletQRPayScreen never does.
        if (!(other instanceof WalletQrPayScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        // Constant, matching the type-only equals.
        return -1304830586;
    }

    @Override public String toString() {
        return "WalletQrPayScreen";
    }
}
