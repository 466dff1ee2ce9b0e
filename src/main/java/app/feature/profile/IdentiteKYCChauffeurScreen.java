/*
 * A Voyager screen whose content delegates entirely to a LogisticsScreen built with the
 * "chauffeur" argument, wrapped in a replace group and optional trace events.
 */
package app.feature.profile;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

import logistics.screens.LogisticsScreen;

public final class IdentiteKYCChauffeurScreen implements Screen {
    @Override // cafe.adriel.voyager.core.screen.Screen
    public void Content(Composer composer, int i) {
        // The group key opened here is closed by endReplaceGroup at the end; the trace start and
        // end pair runs only while tracing is active.
        composer.startReplaceGroup(1600695075);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1600695075, i, -1, "com.brivaro.app.feature.profil.screens.IdentiteKYCChauffeurScreen.Content (IdentiteKYCChauffeurScreen.kt:17)");
        }
        new LogisticsScreen("chauffeur").Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override // cafe.adriel.voyager.core.screen.Screen
    public String getKey() {
        // The screen key comes from the Voyager default implementation.
        return Screen.DefaultImpls.getKey(this);
    }
}
