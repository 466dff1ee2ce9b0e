/*
 * A Voyager screen for creating a new mission offer. Content opens one replace group and renders a
 * feature.missions.screens.MissionsNouvelleOffreScreen inside it. That object is constructed anew
 * on each composition rather than taken from a singleton. Every instance of this wrapper is equal
 * to every other.
 */
package app.navigation.screens;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  MISSIONS — NOUVELLE OFFRE
// ════════════════════════════════════════════════════════════════

public final class MissionsNouvelleOffreScreen implements Screen {

    public static final MissionsNouvelleOffreScreen INSTANCE = new MissionsNouvelleOffreScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The group opened here closes after the delegate. The guarded trace start and end stay
        // paired.
        composer.startReplaceGroup(2110254573);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2110254573, i, -1, "com.kelvora.app.navigation.screens.MissionsNouvelleOffreScreen.Content (Screens.kt:1415)");
        }
        // A fresh delegate object is created on every run of Content and called with flags 0. The
        // fully qualified name avoids clashing with this class's simple name.
        new feature.missions.screens.MissionsNouvelleOffreScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Type-based equality matches the constant hashCode.
        return this == other || (other instanceof MissionsNouvelleOffreScreen);
    }

    @Override
    public int hashCode() { return 1231026257; }

    @Override
    public String toString() { return "MissionsNouvelleOffreScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
