/*
 * Content opens a replace group, starts a trace event when tracing is on, calls the
 * implementation, then ends the trace and closes the group in that order. Equality is by class
 * only and the hash code is constant, so any instance behaves like INSTANCE. The key is Voyager's
 * default rather than a custom one.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

import finance.screens.FinanceDashboardScreenImpl;

/**
 * Stateless singleton screen that renders FinanceDashboardScreenImpl; use INSTANCE.
 */
public final class FinanceDashboardScreen implements Screen {
    public static final FinanceDashboardScreen INSTANCE = new FinanceDashboardScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-494371050);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-494371050, $changed, -1, "com.example.app.navigation.screens.FinanceDashboardScreen.Content (Screens.kt:915)");
        }

        FinanceDashboardScreenImpl.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    /**
     * The identity check comes first, then a type check; no fields are compared because the class
     * has none.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinanceDashboardScreen)) return false;
        return true;
    }

    @Override public int hashCode() {
        return -1018510534;
    }

    @Override public String toString() {
        return "FinanceDashboardScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
