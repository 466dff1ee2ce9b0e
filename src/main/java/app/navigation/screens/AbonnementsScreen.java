/*
 * Exposes the plans screen as a navigation destination: Content brackets a freshly built
 * PlansScreen in a replace group and an optional trace span, closed in reverse order. Equality
 * depends on type alone.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;
import feature.abonnement.plans.PlansScreen;

/** Mes Abonnements. */
public final class AbonnementsScreen implements Screen {

    public static final AbonnementsScreen INSTANCE = new AbonnementsScreen();

    @Override public void Content(Composer composer, int $changed) {
        // Must be matched by the endReplaceGroup at the end of Content; the trace start reuses
        // this key.
        composer.startReplaceGroup(-1762505518);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1762505518, $changed, -1,
                    "com.example.app.navigation.screens.AbonnementsScreen.Content (Screens.kt:242)");
        }
        // A new PlansScreen is made on each call, with 0 passed rather than $changed.
        new PlansScreen().Content(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AbonnementsScreen)) {
            return false;
        }
        return true;
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override public int hashCode() {
        return 525452534;
    }

    @Override public String toString() {
        return "AbonnementsScreen";
    }
}
