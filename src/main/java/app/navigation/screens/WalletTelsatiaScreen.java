/*
 * Renders the Telsatia list by calling its shared instance inside one replace group with an
 * optional trace span. Equality accepts any instance of this class, and the constant hash stays
 * consistent with it.
 */
package app.navigation.screens;

import app.telsatia.list.TelsatiaListScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Wallet screen: tontines. */
public final class WalletTelsatiaScreen implements Screen {

    public static final WalletTelsatiaScreen instance = new WalletTelsatiaScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(883489946);
        // The trace span opens only while tracing is active, and its matching end call below is
        // guarded the same way.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(883489946, changed, -1, "com.vantelo.app.navigation.screens.WalletTelsatiaScreen.Content (Screens.kt:1562)");
        // This delegates to the telsatia list, which is imported from outside the wallet feature
        // package.
        TelsatiaListScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // This closes the replace group opened at the top of Content, so it must remain after the
        // delegate call.
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // Every instance of this final class is treated as the same screen, and null returns
        // false.
        if (!(other instanceof WalletTelsatiaScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 959822526;
    }

    @Override
    public final String toString() {
        return "WalletTelsatiaScreen";
    }
}
