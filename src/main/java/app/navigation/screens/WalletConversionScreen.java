/*
 * Serves the wallet conversion content as a navigation destination, rendering the shared
 * WalletConversionContent inside a replace group with an optional trace span. Equality depends on
 * the type only, matched by a constant hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.WalletConversionContent;

/**
 * Écran de conversion du wallet.
 */
public final class WalletConversionScreen implements Screen {

    public static final WalletConversionScreen INSTANCE = new WalletConversionScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Opens the group the final endReplaceGroup closes; Content has no early return that could
        // skip it.
        composer.startReplaceGroup(-1047573589);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1047573589, $changed, -1,
                    "com.example.app.navigation.screens.WalletConversionScreen.Content (Screens.kt:1547)");
        }
        // Passes 6, not $changed.
        WalletConversionContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so only WalletConversionScreen objects pass.
        if (!(other instanceof WalletConversionScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return -1329872497;
    }

    @Override public String toString() {
        return "WalletConversionScreen";
    }
}
