/*
 * Renders a Voyager screen. Content fetches the current navigator and hands it to both slots of a
 * scaffold, a ScreenContent built with argument 18 and an Intro, drawn over the theme's background
 * colour. The class keeps no state, so its equality, hashing and name are fixed and any instance
 * stands for the same screen.
 */
package aide.screens;

import app.ui.compat.ScaffoldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.feature.ads.ScreenContent;
import app.theme.AppColors;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

public final class AideDemarrerKycScreen implements Screen {
    public static final AideDemarrerKycScreen INSTANCE = new AideDemarrerKycScreen();

    public AideDemarrerKycScreen() {
    }

    @Override // cafe.adriel.voyager.core.screen.Screen
    public final void Content(Composer composer, int changed) {
        // Must be matched by endReplaceGroup at the end of Content. An early return between the
        // two calls would leave the composer's group stack unbalanced.
        composer.startReplaceGroup(-1995040165);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1995040165, changed, -1, "com.brivaro.app.feature.aide.screens.AideDemarrerVerificationKycScreenImpl.Content (AideDemarrerScreens.kt:639)");
        }
        // Looked up once so that both slot lambdas share one navigator. If no navigator is
        // provided above this screen, the lookup throws instead of yielding null.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        long containerColor = AppColors.current().background;
        ScaffoldKt.Scaffold_TvnljyQ(null, ComposableLambdaKt.rememberComposableLambda(-2009043169, true, new ScreenContent(currentOrThrow, 18), composer, 54), null, null, null, 0, containerColor, 0L, null, ComposableLambdaKt.rememberComposableLambda(-1932833302, true, new Intro(currentOrThrow), composer, 54), composer, 805306416, 445);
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
        // Any instance equals any other, which agrees with the constant hashCode, so a freshly
        // built instance and INSTANCE are interchangeable.
        if (!(other instanceof AideDemarrerKycScreen)) {
            return false;
        }
        return true;
    }

    @Override // cafe.adriel.voyager.core.screen.Screen
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return -1022674732;
    }

    @Override
    public final String toString() {
        return "AideDemarrerVerificationKycScreenImpl";
    }
}
