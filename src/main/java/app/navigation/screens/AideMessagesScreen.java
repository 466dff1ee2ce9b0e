/*
 * Singleton Voyager screen that renders a help page whose body is AideMessagesContent, given the
 * current navigator. Content reads the navigator from LocalNavigator, wraps the body in a
 * remembered composable lambda and passes it with a fixed title to AideScaffold.HelpPage. All of
 * this runs inside an outer screen group and an inner page group, closed in reverse order. equals
 * accepts any instance of the class and hashCode is constant.
 */
package app.navigation.screens;

import aide.screens.AideMessagesContent;
import aide.screens.AideScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

public final class AideMessagesScreen implements Screen {
    public static final AideMessagesScreen INSTANCE = new AideMessagesScreen();

    @Override public void Content(Composer composer, int $changed) {
        composer.startReplaceGroup(961606097);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(961606097, $changed, -1, "com.example.app.navigation.screens.AideMessagesScreen.Content (Screens.kt:404)");
        }

        // Inlined content of the help screen implementation
        composer.startReplaceGroup(864064373);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(864064373, 6, -1, "com.example.app.feature.aide.screens.AideMessagesScreenImpl.Content (AideMarcheMessagesScreens.kt:854)");
        }
        // This throws if no Navigator is provided in the composition, so the screen must be shown
        // inside a Voyager Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // The body lambda is remembered under a fixed key, so the same lambda object is reused
        // across recompositions. Only the navigator it wraps can differ between calls.
        AideScaffold.HelpPage("Messagerie s\u00e9curis\u00e9e",
                ComposableLambdaKt.rememberComposableLambda(458740231, true, new AideMessagesContent(navigator), composer, 54),
                composer, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();

        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AideMessagesScreen)) return false;

        return true;
    }

    @Override public int hashCode() {
        return 1036836917;
    }

    @Override public String toString() {
        return "AideMessagesScreen";
    }

    @Override public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }
}
