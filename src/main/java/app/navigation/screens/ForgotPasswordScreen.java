/*
 * Navigation-side wrapper around the auth package's screen of the same simple name, which is why
 * that class is always written fully qualified. Content brackets the delegate's Content in a
 * replace group and optional trace events. equals matches any instance of this class and hashCode
 * is constant. Unlike the other screens here, getKey reuses the auth screen's key, so both classes
 * resolve to one key.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;


import cafe.adriel.voyager.core.screen.Screen;

/**
 * Stateless singleton screen that renders app.auth.screens.ForgotPasswordScreen; use INSTANCE.
 */
public final class ForgotPasswordScreen implements Screen {
    public static final ForgotPasswordScreen INSTANCE = new ForgotPasswordScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(416245018);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(416245018, $changed, -1, "com.example.app.navigation.screens.ForgotPasswordScreen.Content (Screens.kt:181)");
        }

        // This calls the auth screen's shared INSTANCE, not a new object, and passes a constant
        // instead of $changed.
        app.auth.screens.ForgotPasswordScreen.INSTANCE.Content(composer, 6);

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ForgotPasswordScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 1069102142;
    }

    @Override public String toString() {
        return "ForgotPasswordScreen";
    }

    // The page's key: its screen model is keyed on the page, so it goes when this screen is popped.
    @Override public String getKey() {
        return app.auth.screens.ForgotPasswordScreen.INSTANCE.getKey();
    }
}
