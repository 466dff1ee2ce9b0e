/*
 * Shows the security help page as a Voyager Screen singleton built on a Scaffold rather than the
 * troubleshooting layout. Content reads the current Navigator and the theme's background color. It
 * passes a remembered NavigatorTopBar and a remembered AideSecuriteContent body, both capturing
 * that navigator. No back action is cached separately here; the navigator reaches the top bar
 * directly. Equality and hash depend only on the type.
 */
package aide.screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.compat.ColorSchemeKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

import topbar.NavigatorTopBar;

/** Ecran Voyager de l'aide securite, affiche dans un Scaffold. */
public final class AideSecuriteScreenImpl implements Screen {
    public static final AideSecuriteScreenImpl INSTANCE = new AideSecuriteScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // This group is balanced by the endReplaceGroup at the end of Content.
        composer.startReplaceGroup(-1405289064);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1405289064, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideSecuriteScreenImpl.Content (AideSecuriteDiasporaScreens.kt:116)");
        }
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // The background is read from MaterialTheme's color scheme on each composition, so a theme
        // change reaches the Scaffold color argument.
        long backgroundColor = ColorSchemeKt.getBackground_0d7_KjU(
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        // The top bar wraps NavigatorTopBar with argument 24, and the body wraps
        // AideSecuriteContent. rememberComposableLambda keeps each wrapper across recompositions
        // and refreshes its block, so a new Navigator reaches both.
        ScaffoldKt.Scaffold_TvnljyQ(null,
                ComposableLambdaKt.rememberComposableLambda(-28656300, true, new NavigatorTopBar(navigator, 24), composer,
                54), null, null, null, 0, backgroundColor, 0L, null,
                ComposableLambdaKt.rememberComposableLambda(-719971095, true, new AideSecuriteContent(navigator), composer, 54),
                composer, 805306416, 445);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any object of this type is equal, in line with the fixed hashCode below.
        if (!(other instanceof AideSecuriteScreenImpl)) {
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
        return -1363105048;
    }

    @Override
    public final String toString() {
        return "AideSecuriteScreenImpl";
    }
}
