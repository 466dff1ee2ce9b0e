/*
 * Singleton Voyager screen that forwards to AddMoneyScreen.INSTANCE.Content inside its own replace
 * group, tracing only when a trace is in progress. equals holds for any two instances of the class
 * and hashCode is a fixed value, which keeps the two consistent. getKey comes from Voyager's
 * default.
 */
package app.navigation.screens;

import aide.screens.AddMoneyScreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class AidePortefeuilleAjouterArgentScreen implements Screen {
    public static final AidePortefeuilleAjouterArgentScreen INSTANCE = new AidePortefeuilleAjouterArgentScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-102456700);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-102456700, $changed, -1, "com.example.app.navigation.screens.AidePortefeuilleAjouterArgentScreen.Content (Screens.kt:351)");
        }

        // A constant flag is passed instead of forwarding $changed, so the delegate gets the same
        // value on every call.
        AddMoneyScreen.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AidePortefeuilleAjouterArgentScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return -104606680;
    }

    @Override public String toString() {
        return "AidePortefeuilleAjouterArgentScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
