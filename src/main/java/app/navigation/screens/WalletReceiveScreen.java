/*
 * Forwards to the wallet feature screen of the same simple name, WalletReceiveScreen, within one
 * replace group with optional tracing. Instances compare equal and share a constant hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Écran Recevoir du Wallet. */
public final class WalletReceiveScreen implements Screen {

    public static final WalletReceiveScreen instance = new WalletReceiveScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(978636478);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(978636478, changed, -1, "com.vantelo.app.navigation.screens.WalletReceiveScreen.Content (Screens.kt:1477)");
        // Fully qualified because an unqualified WalletReceiveScreen means this class. This class
        // declares instance rather than INSTANCE, so the unqualified call would not resolve.
        feature.wallet.screens.WalletReceiveScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof WalletReceiveScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // This fixed value matches equals, which treats every instance as the same screen.
        return -1742254110;
    }

    @Override
    public final String toString() {
        return "WalletReceiveScreen";
    }
}
