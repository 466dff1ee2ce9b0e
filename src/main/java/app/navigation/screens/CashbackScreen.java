/*
 * Shows the cashback content as a navigation destination by rendering the shared CashbackContent
 * inside a replace group, with an optional trace span around it.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.wallet.screens.CashbackContent;

/**
 * Écran Cashback.
 */
public final class CashbackScreen implements Screen {

    public static final CashbackScreen INSTANCE = new CashbackScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Every path through Content reaches the endReplaceGroup at its end, since nothing here
        // returns early or branches around it.
        composer.startReplaceGroup(-2039762474);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2039762474, $changed, -1,
                    "com.example.app.navigation.screens.CashbackScreen.Content (Screens.kt:636)");
        }
        CashbackContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only CashbackScreen objects pass, as the class is final; all of them are equal.
        if (!(other instanceof CashbackScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    /**
     * Constant, consistent with the type-only equals.
     */
    @Override public int hashCode() {
        return 927729146;
    }

    @Override public String toString() {
        return "CashbackScreen";
    }
}
