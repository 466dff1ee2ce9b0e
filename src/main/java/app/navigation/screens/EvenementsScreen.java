/*
 * A Voyager screen for the events section. Content opens one replace group and delegates all
 * rendering to EvenementsScreenImpl.INSTANCE from the events creation package. Type-based equality
 * with a constant hashCode makes every instance the same screen.
 */
package app.navigation.screens;

import app.evenements.creer.EvenementsScreenImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  ÉVÉNEMENTS
// ════════════════════════════════════════════════════════════════

public final class EvenementsScreen implements Screen {

    public static final EvenementsScreen INSTANCE = new EvenementsScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The group opened here is closed after the delegate returns. The trace start and end sit
        // under the same isTraceInProgress guard, so they stay balanced.
        composer.startReplaceGroup(265021798);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(265021798, i, -1, "com.kelvora.app.navigation.screens.EvenementsScreen.Content (Screens.kt:826)");
        }
        EvenementsScreenImpl.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Any EvenementsScreen equals any other, in line with the fixed hash.
        return this == other || (other instanceof EvenementsScreen);
    }

    @Override
    public int hashCode() { return 672295306; }

    @Override
    public String toString() { return "EvenementsScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
