/*
 * Routes the send action to the wallet feature's WalletTransferScreen by calling its shared
 * instance inside one replace group with optional tracing. Every instance compares equal and
 * shares a fixed hash.
 */
package app.navigation.screens;

import feature.wallet.screens.WalletTransferScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Écran Envoyer du Wallet. */
public final class WalletSendScreen implements Screen {

    public static final WalletSendScreen instance = new WalletSendScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(442774749);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(442774749, changed, -1, "com.vantelo.app.navigation.screens.WalletSendScreen.Content (Screens.kt:1467)");
        // The transfer screen renders here, between the opening and closing of this screen's
        // replace group.
        WalletTransferScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Because the class is final, instanceof matches only this type, and a null argument
        // returns false.
        if (!(other instanceof WalletSendScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 457786433;
    }

    @Override
    public final String toString() {
        return "WalletSendScreen";
    }
}
