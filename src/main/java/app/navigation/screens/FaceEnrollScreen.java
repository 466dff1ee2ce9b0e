/*
 * A navigation-level wrapper that renders app.auth.screens.FaceEnrollScreen.INSTANCE inside one
 * replace group. The fully qualified name is needed because both classes share a simple name.
 * Every instance is equal to every other.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

public final class FaceEnrollScreen implements Screen {

    public static final FaceEnrollScreen INSTANCE = new FaceEnrollScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The group opened here closes after the delegate. Trace events are started and ended
        // under the same guard.
        composer.startReplaceGroup(896695327);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(896695327, i, -1, "com.kelvora.app.navigation.screens.FaceEnrollScreen.Content (Screens.kt:176)");
        }
        app.auth.screens.FaceEnrollScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Equality by type agrees with the constant hashCode.
        return this == other || (other instanceof FaceEnrollScreen);
    }

    @Override
    public int hashCode() { return 1839722755; }

    @Override
    public String toString() { return "FaceEnrollScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
