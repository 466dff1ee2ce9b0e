/*
 * Shows the page for reporting a security problem as a singleton Voyager Screen inside a Scaffold.
 * Content resolves the current Navigator and the theme background color. It passes a remembered
 * NavigatorTopBar and a remembered AideSecuriteSignalerContent body, each capturing the navigator,
 * to the compat Scaffold. It has the same structure as AideSecuriteScreenImpl, differing in the
 * top-bar argument, the body class and the group keys.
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

/** Ecran Voyager de l'aide pour signaler un probleme de securite, affiche dans un Scaffold. */
public final class AideSecuriteSignalerScreenImpl implements Screen {
    public static final AideSecuriteSignalerScreenImpl INSTANCE = new AideSecuriteSignalerScreenImpl();

    @Override
    public final void Content(Composer composer, int changed) {
        // The replace group opened here must close at the final endReplaceGroup.
        composer.startReplaceGroup(-589177779);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-589177779, changed, -1,
                    "com.kestrana.app.feature.aide.screens.AideSecuriteSignalerScreenImpl.Content (AideSecuriteDiasporaScreens.kt:218)");
        }
        // An exception is raised here if no Navigator has been provided by Voyager above this
        // screen.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        long backgroundColor = ColorSchemeKt.getBackground_0d7_KjU(
                MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable));
        // NavigatorTopBar gets argument 25 here, against 24 on the general security page. The body
        // is AideSecuriteSignalerContent. Both wrappers are remembered and have their blocks
        // refreshed on recomposition.
        ScaffoldKt.Scaffold_TvnljyQ(null,
                ComposableLambdaKt.rememberComposableLambda(-1023270903, true, new NavigatorTopBar(navigator, 25),
                composer, 54), null, null, null, 0, backgroundColor, 0L, null,
                ComposableLambdaKt.rememberComposableLambda(1339234974, true, new AideSecuriteSignalerContent(navigator), composer, 54),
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
        // Equality rests on type alone, matching the constant hashCode, so any two instances are
        // interchangeable.
        if (!(other instanceof AideSecuriteSignalerScreenImpl)) {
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
        return 1715279389;
    }

    @Override
    public final String toString() {
        return "AideSecuriteSignalerScreenImpl";
    }
}
