/*
 * A Voyager Screen, reached through its instance field, that builds a Scaffold colored with the
 * MaterialTheme background. It passes the current navigator into a ScreenContent lambda and a
 * DiasporaBody lambda. equals accepts any DiasporaScreen and hashCode is constant, so all
 * instances count as one screen.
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

public final class DiasporaScreen implements Screen {

    public static final DiasporaScreen instance = new DiasporaScreen();

    @Override
    public final void Content(Composer composer, int i) {
        // Paired with the endReplaceGroup at the end. The trace calls between them run only while
        // a Compose trace is in progress.
        composer.startReplaceGroup(327134737);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(327134737, i, -1, "com.example.app.feature.aide.screens.AideDiasporaScreenImpl.Content (AideSecuriteDiasporaScreens.kt:438)");
        }
        // getCurrentOrThrow throws unless an enclosing Voyager Navigator supplies LocalNavigator.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        long background = ColorSchemeKt.getBackground_0d7_KjU(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        // The tenth argument is the DiasporaBody lambda. Both lambdas are remembered under fixed
        // keys, so their objects persist across recompositions while this group stays in place.
        ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(1703767501, true, new ScreenContent(currentOrThrow, 21), composer, 54), null, null, null, 0, background, 0L, null, ComposableLambdaKt.rememberComposableLambda(1012452706, true, new DiasporaBody(currentOrThrow), composer, 54), composer, 805306416, 445);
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
        if (!(obj instanceof DiasporaScreen)) {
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
        return 1717686497;
    }

    @Override
    public final String toString() {
        return "AideDiasporaScreenImpl";
    }
}
