/*
 * Shows the become-provider flow by constructing a BecomeProviderScreen and running its Content.
 * The call sits inside two nested replace groups, each with a trace span guarded by
 * isTraceInProgress. All instances of this class compare equal and hash to one constant.
 */
package app.navigation.screens;

import feature.missions.screens.BecomeProviderScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Emploi screen: devenir prestataire. */
public final class EmploiDevenirPrestataire1Screen implements Screen {

    public static final EmploiDevenirPrestataire1Screen instance = new EmploiDevenirPrestataire1Screen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-1564468836);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1564468836, changed, -1, "com.vantelo.app.navigation.screens.EmploiDevenirPrestataire1Screen.Content (Screens.kt:754)");
        composer.startReplaceGroup(-1346849493);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1346849493, 6, -1, "com.vantelo.app.feature.emploi.screens.EmploiDevenirPrestataireScreen.Content (EmploiAliasScreens.kt:18)");
        // A new BecomeProviderScreen is created on every call to Content and gets 0 as its changed
        // argument. The incoming value reaches only the outer trace span.
        new BecomeProviderScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        // The inner trace and group close before the outer pair, mirroring the order in which they
        // were opened.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EmploiDevenirPrestataire1Screen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -155726528;
    }

    @Override
    public final String toString() {
        return "EmploiDevenirPrestataire1Screen";
    }
}
