/*
 * Singleton Voyager screen whose Content renders FinanceHubScreenImpl.INSTANCE inside one replace
 * group, with a trace event around it only while tracing is active. equals is true for any
 * instance of this class, hashCode returns a constant, and getKey uses Voyager's default
 * implementation.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

import finance.screens.FinanceHubScreenImpl;

public final class FinanceIslamiqueScreen implements Screen {
    public static final FinanceIslamiqueScreen INSTANCE = new FinanceIslamiqueScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-1067305880);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1067305880, $changed, -1, "com.example.app.navigation.screens.FinanceIslamiqueScreen.Content (Screens.kt:895)");
        }

        FinanceHubScreenImpl.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinanceIslamiqueScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 128387596;
    }

    @Override public String toString() {
        return "FinanceIslamiqueScreen";
    }

    /**
     * This uses the interface's default key rather than a custom one.
     */
    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
