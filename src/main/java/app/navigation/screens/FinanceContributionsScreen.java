/*
 * Singleton Voyager screen that renders FinanceContributionsContent.INSTANCE inside a single
 * replace group. The trace start and end both run only while tracing is active. equals is true for
 * any instance of the class, hashCode is a constant consistent with that, and getKey is Voyager's
 * default.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

import finance.screens.FinanceContributionsContent;

public final class FinanceContributionsScreen implements Screen {
    public static final FinanceContributionsScreen INSTANCE = new FinanceContributionsScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(-1755734683);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1755734683, $changed, -1, "com.example.app.navigation.screens.FinanceContributionsScreen.Content (Screens.kt:910)");
        }

        // $changed is not forwarded; the delegate always receives the same constant.
        FinanceContributionsContent.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FinanceContributionsScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 2098807497;
    }

    @Override public String toString() {
        return "FinanceContributionsScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
