/*
 * A Voyager Screen, used through its instance field, that shows FareCard.HelpContent with a fixed
 * title and description. It passes a remembered ScreenListBuilder built from the current
 * navigator. Equality accepts any instance of the class, which matches the constant hash code.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import kotlin.jvm.functions.Function1;

public final class PortefeuilleSecuritePinScreen implements Screen {

    public static final PortefeuilleSecuritePinScreen instance = new PortefeuilleSecuritePinScreen();

    @Override
    public final void Content(Composer composer, int i) {
        composer.startReplaceGroup(-2113873462);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2113873462, i, -1, "com.example.app.feature.aide.screens.AidePortefeuilleSecuritePinScreenImpl.Content (AidePortefeuilleScreens.kt:1369)");
        }
        // Throws when no navigator is provided, so the screen must be shown inside a Voyager
        // Navigator.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        composer.startReplaceGroup(2003218071);
        // Unlike a plain remember, the builder is rebuilt whenever the navigator instance changes,
        // so it does not keep a navigator from an earlier composition. Otherwise the stored
        // builder is reused.
        boolean changed = composer.changedInstance(currentOrThrow);
        Object remembered = composer.rememberedValue();
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new ScreenListBuilder(currentOrThrow, 10);
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceGroup();
        // The builder is cast to Function1, which ScreenListBuilder must implement or the call
        // throws ClassCastException.
        FareCard.HelpContent("Sécurité du portefeuille", "Votre portefeuille Zelvo est protégé par plusieurs couches de sécurité. Découvrez comment garder votre argent en sécurité.", "Zelvo", null, (Function1) remembered, composer, 438, 8);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PortefeuilleSecuritePinScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 2137924375;
    }

    @Override
    public final String toString() {
        return "AidePortefeuilleSecuritePinScreenImpl";
    }
}
