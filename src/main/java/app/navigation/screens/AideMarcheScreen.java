/*
 * A Voyager screen for the market help home page. It takes the current Navigator from the
 * composition and builds an AideMarcheContent with it. It then hands that content, as a remembered
 * composable lambda, to AideScaffold.scaffold under the French title. It follows the same
 * two-group pattern as the other market help screens, and only the title and content class differ.
 */
package app.navigation.screens;

import aide.screens.AideMarcheContent;
import aide.screens.AideScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

// ════════════════════════════════════════════════════════════════
//  MARCHÉ — AIDE
// ════════════════════════════════════════════════════════════════

public final class AideMarcheScreen implements Screen {

    public static final AideMarcheScreen INSTANCE = new AideMarcheScreen();

    @Override
    public void Content(Composer composer, int i) {
        composer.startReplaceGroup(-907877049);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-907877049, i, -1, "com.kelvora.app.navigation.screens.AideMarcheScreen.Content (Screens.kt:382)");
        }
        composer.startReplaceGroup(678233323);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(678233323, 6, -1, "com.kelvora.app.feature.aide.screens.AideMarcheScreenImpl.Content (AideMarcheMessagesScreens.kt:493)");
        }
        // The call fails with an exception if no Navigator is present, so the screen must be
        // pushed through a Voyager Navigator. The navigator is captured by the content so it can
        // move to other pages.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // The composable lambda is remembered under its own fixed key, so one lambda instance is
        // kept across recompositions and its block is tracked.
        AideScaffold.scaffold("Kelvora March\u00e9",
                ComposableLambdaKt.rememberComposableLambda(2143731709, true, new AideMarcheContent(currentOrThrow), composer, 54),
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
        // Type-based equals is consistent with the fixed hashCode, so every instance counts as the
        // same screen.
        return this == other || (other instanceof AideMarcheScreen);
    }

    @Override
    public int hashCode() { return 1601325099; }

    @Override
    public String toString() { return "AideMarcheScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
