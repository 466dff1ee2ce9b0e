/*
 * Singleton Voyager screen that renders app.feature.profile.ParrainageScreen, a different class
 * with the same simple name, inside a replace group with optional tracing. equals accepts any
 * instance of this class, hashCode is constant and getKey is Voyager's default.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class ParrainageScreen implements Screen {
    public static final ParrainageScreen INSTANCE = new ParrainageScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-1876688026);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1876688026, $changed, -1, "com.example.app.navigation.screens.ParrainageScreen.Content (Screens.kt:1691)");
        }

        // A new delegate object is created on every composition, and the flag passed is 0 rather
        // than $changed.
        new app.feature.profile.ParrainageScreen().Content(composer, 0);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParrainageScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 509739914;
    }

    @Override public String toString() {
        return "ParrainageScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
