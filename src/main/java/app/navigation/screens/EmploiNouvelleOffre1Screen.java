/*
 * Renders the nouvelle offre form by constructing MissionsNouvelleOffreScreen and running its
 * Content inside two nested replace groups, each with an optional trace span. Any two instances
 * compare equal and share one hash.
 */
package app.navigation.screens;

import feature.missions.screens.MissionsNouvelleOffreScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Emploi screen: nouvelle offre. */
public final class EmploiNouvelleOffre1Screen implements Screen {

    public static final EmploiNouvelleOffre1Screen instance = new EmploiNouvelleOffre1Screen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(85588875);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(85588875, changed, -1, "com.vantelo.app.navigation.screens.EmploiNouvelleOffre1Screen.Content (Screens.kt:764)");
        composer.startReplaceGroup(1049430234);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(1049430234, 6, -1, "com.vantelo.app.feature.emploi.screens.EmploiNouvelleOffreScreen.Content (EmploiAliasScreens.kt:32)");
        // A new MissionsNouvelleOffreScreen is built every time Content runs, and it always
        // receives 0 as its changed argument.
        new MissionsNouvelleOffreScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // This ends the inner group opened second, so it must come before the outer
        // endReplaceGroup below.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // The class is final, so instanceof matches only this type, and a null argument returns
        // false.
        if (!(other instanceof EmploiNouvelleOffre1Screen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -1678321297;
    }

    @Override
    public final String toString() {
        return "EmploiNouvelleOffre1Screen";
    }
}
