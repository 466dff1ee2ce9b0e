/*
 * Delegates rendering to the shared instance of feature.wallet.screens.WalletReceiveScreen, inside
 * one replace group with optional tracing. The navigation WalletReceiveScreen calls that same
 * target, so both routes show the same content.
 */
package app.navigation.screens;

import feature.wallet.screens.WalletReceiveScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Wallet QR receive screen. */
public final class WalletQrReceiveScreen implements Screen {

    public static final WalletQrReceiveScreen instance = new WalletQrReceiveScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        // The group opened here closes after the delegate. The trace start and end calls run only
        // while a trace is in progress.
        composer.startReplaceGroup(-759488483);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-759488483, changed, -1, "com.vantelo.app.navigation.screens.WalletQrReceiveScreen.Content (Screens.kt:1507)");
        WalletReceiveScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality holds for any instance of this final class, and null returns false through
        // instanceof.
        if (this == other) return true;
        if (!(other instanceof WalletQrReceiveScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 1991593601;
    }

    @Override
    public final String toString() {
        return "WalletQrReceiveScreen";
    }
}
