/*
 * Renders the main wallet view by delegating to WalletContent's shared instance inside a single
 * replace group with optional tracing. All instances compare equal and hash to one constant.
 */
package app.navigation.screens;

import feature.wallet.screens.WalletContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Wallet screen. */
public final class WalletScreen implements Screen {

    public static final WalletScreen instance = new WalletScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(1011813301);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1011813301, changed, -1, "com.vantelo.app.navigation.screens.WalletScreen.Content (Screens.kt:1462)");
        // The delegate receives a fixed 6, while the caller's changed value is used only by the
        // trace call above.
        WalletContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Any instance of this final class is equal, and null yields false.
        if (!(other instanceof WalletScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 1206283545;
    }

    @Override
    public final String toString() {
        return "WalletScreen";
    }
}
