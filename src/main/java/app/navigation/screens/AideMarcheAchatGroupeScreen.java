/*
 * A Voyager screen for the group-buying help page in the market section. Content reads the current
 * Navigator from the composition and builds an AideMarcheEcranContent with it. It wraps that
 * content in a remembered composable lambda and passes the lambda, with the French title, to
 * AideScaffold.scaffold. All of this runs inside two nested replace groups. Type-based equality
 * makes every instance the same screen.
 */
package app.navigation.screens;

import aide.screens.AideMarcheEcranContent;
import aide.screens.AideScaffold;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;

// ════════════════════════════════════════════════════════════════
//  MARCHÉ — AIDE — ACHAT GROUPÉ
// ════════════════════════════════════════════════════════════════

public final class AideMarcheAchatGroupeScreen implements Screen {

    public static final AideMarcheAchatGroupeScreen INSTANCE = new AideMarcheAchatGroupeScreen();

    @Override
    public void Content(Composer composer, int i) {
        composer.startReplaceGroup(476639720);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(476639720, i, -1, "com.kelvora.app.navigation.screens.AideMarcheAchatGroupeScreen.Content (Screens.kt:392)");
        }
        composer.startReplaceGroup(787447436);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(787447436, 6, -1, "com.kelvora.app.feature.aide.screens.AideMarcheAchatGroupeScreenImpl.Content (AideMarcheMessagesScreens.kt:718)");
        }
        // getCurrentOrThrow throws when no Navigator is provided in the composition, so this
        // screen must be shown under a Voyager Navigator. The content object receives the
        // navigator so it can navigate from the page.
        Navigator currentOrThrow = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), composer, 0);
        // rememberComposableLambda keeps one lambda instance under a fixed key across
        // recompositions and tracks the block given to it. The scaffold places that lambda as its
        // body under the title.
        AideScaffold.scaffold("Achat group\u00e9",
                ComposableLambdaKt.rememberComposableLambda(1145078842, true, new AideMarcheEcranContent(currentOrThrow), composer, 54),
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
        // Equality by type, paired with the constant hashCode, lets any instance match INSTANCE.
        return this == other || (other instanceof AideMarcheAchatGroupeScreen);
    }

    @Override
    public int hashCode() { return 535025292; }

    @Override
    public String toString() { return "AideMarcheAchatGroupeScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
