/*
 * A Voyager Screen, shared through its instance field, that lays out a Scaffold on the theme's
 * background color. It fills two of the Scaffold's slots with remembered lambdas built around the
 * current navigator. Every instance equals every other and shares one fixed hash code, so the
 * navigator treats all instances as the same screen.
 */
package aide.screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.feature.ads.ScreenContent;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;
import app.ui.compat.ColorSchemeKt;

public final class DiasporaMultiDeviseScreen implements Screen {

    public static final DiasporaMultiDeviseScreen instance = new DiasporaMultiDeviseScreen();

    @Override
    public final void Content(Composer composer, int i) {
        // Opens a replace group that the endReplaceGroup at the end must close. A return between
        // the two would leave the composer's groups unbalanced.
        composer.startReplaceGroup(-1667591348);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1667591348, i, -1, "com.example.app.feature.aide.screens.AideDiasporaMultiDeviseScreenImpl.Content (AideSecuriteDiasporaScreens.kt:558)");
        }
        // Throws if no navigator is provided through LocalNavigator, so this screen must run
        // inside a Voyager Navigator.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        long background = ColorSchemeKt.getBackground_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        // Both lambdas get the same navigator. rememberComposableLambda keeps each lambda object
        // across recompositions under its own key.
        ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-1589320176, true, new ScreenContent(currentOrThrow, 20), composer, 54), null, null, null, 0, background, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1805818021, true, new ApiClient(currentOrThrow), composer, 54), composer, 805306416, 445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DiasporaMultiDeviseScreen)) {
            return false;
        }
        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 516542870;
    }

    @Override
    public final String toString() {
        return "AideDiasporaMultiDeviseScreenImpl";
    }
}
