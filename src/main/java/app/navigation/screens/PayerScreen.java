/*
 * Singleton Voyager screen whose Content calls PlatDialog.INSTANCE.Content within a single replace
 * group, tracing only when a trace is in progress. Every instance of the class is equal to every
 * other, the hash code is a constant and the key comes from Voyager's default.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.profil.action.PlatDialog;

import cafe.adriel.voyager.core.screen.Screen;

public final class PayerScreen implements Screen {
    public static final PayerScreen INSTANCE = new PayerScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(1788782313);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1788782313, $changed, -1, "com.example.app.navigation.screens.PayerScreen.Content (Screens.kt:1612)");
        }

        // The delegate receives a constant flag, not this screen's $changed.
        PlatDialog.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PayerScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 552437325;
    }

    @Override public String toString() {
        return "PayerScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
