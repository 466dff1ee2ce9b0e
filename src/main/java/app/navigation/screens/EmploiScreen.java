/*
 * Renders the emploi landing content by delegating to EmploiContent's shared instance inside a
 * single replace group with optional tracing. Instances compare equal and hash alike.
 */
package app.navigation.screens;

import app.jobs.EmploiContent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Emploi screen. */
public final class EmploiScreen implements Screen {

    public static final EmploiScreen instance = new EmploiScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(718774202);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(718774202, changed, -1, "com.vantelo.app.navigation.screens.EmploiScreen.Content (Screens.kt:749)");
        // The incoming changed value goes only to the trace call, while the delegate always
        // receives 6.
        EmploiContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmploiScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        // The hash is constant so that every instance, all equal under equals, hashes the same.
        return 1378756318;
    }

    @Override
    public final String toString() {
        return "EmploiScreen";
    }
}
