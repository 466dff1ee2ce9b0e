/*
 * A navigation-level wrapper for the face login flow. Content opens one replace group and calls
 * app.auth.screens.FaceLoginScreen.INSTANCE.Content inside it. The fully qualified name avoids a
 * clash with this class's simple name. Type equality makes all instances one screen.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ── Face flow ─────────────────────────────────────────────────

public final class FaceLoginScreen implements Screen {

    public static final FaceLoginScreen INSTANCE = new FaceLoginScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This replace group is closed after the delegate returns. The trace start and end share
        // one guard.
        composer.startReplaceGroup(1462408224);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1462408224, i, -1, "com.kelvora.app.navigation.screens.FaceLoginScreen.Content (Screens.kt:171)");
        }
        app.auth.screens.FaceLoginScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Any FaceLoginScreen equals any other, matching the fixed hash.
        return this == other || (other instanceof FaceLoginScreen);
    }

    @Override
    public int hashCode() { return 1247482564; }

    @Override
    public String toString() { return "FaceLoginScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
