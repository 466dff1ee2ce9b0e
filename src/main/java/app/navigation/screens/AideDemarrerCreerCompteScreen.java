/*
 * Forwards rendering to the aide package screen that has the same simple name, inside one replace
 * group with optional tracing. Instances compare equal and share a constant hash.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Aide screen: créer votre compte. */
public final class AideDemarrerCreerCompteScreen implements Screen {

    public static final AideDemarrerCreerCompteScreen instance = new AideDemarrerCreerCompteScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-64865876);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-64865876, changed, -1, "com.vantelo.app.navigation.screens.AideDemarrerCreerCompteScreen.Content (Screens.kt:330)");
        // The package prefix is needed because this class has the same simple name. Unqualified,
        // the call would reach this class's own instance field and recurse into itself.
        aide.screens.AideDemarrerCreerCompteScreen.instance.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        // Any other instance of this final class is equal, and null fails instanceof and returns
        // false.
        if (this == other) return true;
        if (!(other instanceof AideDemarrerCreerCompteScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 60258640;
    }

    @Override
    public final String toString() {
        return "AideDemarrerCreerCompteScreen";
    }
}
