/*
 * Renders the wallet recharge content by delegating to WalletTopupContent's shared instance inside
 * a single replace group with optional tracing. Instances all compare equal and share a constant
 * hash.
 */
package app.navigation.screens;

import feature.wallet.screens.WalletTopupContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Wallet screen: recharger. */
public final class WalletTopupScreen implements Screen {

    public static final WalletTopupScreen instance = new WalletTopupScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-99462709);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-99462709, changed, -1, "com.vantelo.app.navigation.screens.WalletTopupScreen.Content (Screens.kt:1482)");
        // The delegate always gets 6, while the caller's changed value reaches only the trace
        // call.
        WalletTopupContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any instance of this final class counts as equal, and null fails instanceof and returns
        // false.
        if (!(other instanceof WalletTopupScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 1578692271;
    }

    @Override
    public final String toString() {
        return "WalletTopupScreen";
    }
}
