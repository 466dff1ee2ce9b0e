/*
 * A Voyager screen for the root of the missions section. Inside one replace group it delegates
 * rendering to MissionsContent.INSTANCE from the missions feature package. The equals, hashCode
 * and getKey methods make every instance behave as the same screen.
 */
package app.navigation.screens;

import feature.missions.screens.MissionsContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  MISSIONS — RACINE
// ════════════════════════════════════════════════════════════════

public final class MissionsScreen implements Screen {

    public static final MissionsScreen INSTANCE = new MissionsScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This replace group encloses the delegate call and must close after it. Trace start and
        // end share one isTraceInProgress guard.
        composer.startReplaceGroup(-791037405);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-791037405, i, -1, "com.kelvora.app.navigation.screens.MissionsScreen.Content (Screens.kt:1390)");
        }
        MissionsContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Equality by type is consistent with the constant hashCode, so a separately constructed
        // instance matches INSTANCE.
        return this == other || (other instanceof MissionsScreen);
    }

    @Override
    public int hashCode() { return -880756217; }

    @Override
    public String toString() { return "MissionsScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
