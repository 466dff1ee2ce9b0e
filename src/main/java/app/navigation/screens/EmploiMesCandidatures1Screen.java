/*
 * Renders the candidatures list by building a MissionsMesCandidaturesScreen and calling its
 * Content within two nested replace groups. Each group carries an optional trace span. Equality
 * and the fixed hash make every instance act as one screen.
 */
package app.navigation.screens;

import feature.missions.screens.MissionsMesCandidaturesScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Emploi screen: mes candidatures. */
public final class EmploiMesCandidatures1Screen implements Screen {

    public static final EmploiMesCandidatures1Screen instance = new EmploiMesCandidatures1Screen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(587303395);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(587303395, changed, -1, "com.vantelo.app.navigation.screens.EmploiMesCandidatures1Screen.Content (Screens.kt:759)");
        composer.startReplaceGroup(345021746);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(345021746, 6, -1, "com.vantelo.app.feature.emploi.screens.EmploiMesCandidaturesScreen.Content (EmploiAliasScreens.kt:25)");
        // Each call to Content constructs a fresh MissionsMesCandidaturesScreen and passes it 0
        // rather than the changed value received here.
        new MissionsMesCandidaturesScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // Closing the inner group before the outer one keeps the nesting balanced. A missing or
        // extra end call here would mismatch the groups opened above.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmploiMesCandidatures1Screen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -1749616185;
    }

    @Override
    public final String toString() {
        return "EmploiMesCandidatures1Screen";
    }
}
