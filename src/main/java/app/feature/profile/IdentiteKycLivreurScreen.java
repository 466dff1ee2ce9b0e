/*
 * Screen that renders a LogisticsScreen configured with the "livreur" argument inside its own
 * replace group, with optional tracing around it.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

import logistics.screens.LogisticsScreen;

public final class IdentiteKycLivreurScreen implements Screen {
    @Override

    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-1542271133);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1542271133, changed, -1, "com.brivaro.app.feature.profil.screens.IdentiteKYCLivreurScreen.Content (IdentiteKYCLivreurScreen.kt:13)");
        }
        // A new LogisticsScreen is built on every composition, and its Content is called directly
        // with changed flags of 0.
        new LogisticsScreen("livreur").Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * Uses Voyager's default screen key instead of a custom one.
     */
    @Override // cafe.adriel.voyager.core.screen.Screen
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
