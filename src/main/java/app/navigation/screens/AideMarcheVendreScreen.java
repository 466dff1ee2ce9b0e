/*
 * A Voyager screen for the "selling on the market" help page. Content looks up the current
 * Navigator and builds an AideMarcheVendreContent with it. It wraps that content in a remembered
 * composable lambda and passes it with the French title to AideScaffold.scaffold. This all happens
 * inside an outer and an inner replace group. Every instance is treated as equal.
 */
package app.navigation.screens;

import aide.screens.AideMarcheVendreContent;
import aide.screens.AideScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

// ════════════════════════════════════════════════════════════════
//  MARCHÉ — AIDE — VENDRE SUR MARCHÉ
// ════════════════════════════════════════════════════════════════

public final class AideMarcheVendreScreen implements Screen {

    public static final AideMarcheVendreScreen INSTANCE = new AideMarcheVendreScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The outer group opened here must close after the inner one. The two trace starts are
        // ended in reverse order under the same guard.
        composer.startReplaceGroup(20852671);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(20852671, i, -1, "com.kelvora.app.navigation.screens.AideMarcheVendreScreen.Content (Screens.kt:387)");
        }
        composer.startReplaceGroup(-1414633629);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1414633629, 6, -1, "com.kelvora.app.feature.aide.screens.AideMarcheVendreScreenImpl.Content (AideMarcheMessagesScreens.kt:608)");
        }
        // getCurrentOrThrow throws when the composition has no Navigator, so a Navigator must host
        // this screen. The navigator goes into the content so it can navigate.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // The lambda is remembered under a fixed key, so one instance is kept across
        // recompositions. The scaffold renders it as the page body beneath the title.
        AideScaffold.scaffold("Vendre sur le march\u00e9",
                ComposableLambdaKt.rememberComposableLambda(1103105269, true, new AideMarcheVendreContent(currentOrThrow), composer, 54),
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

    @Override
    public boolean equals(Object other) {
        // Equality by type matches the constant hashCode, so any instance stands for INSTANCE.
        return this == other || (other instanceof AideMarcheVendreScreen);
    }

    @Override
    public int hashCode() { return -27378525; }

    @Override
    public String toString() { return "AideMarcheVendreScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
