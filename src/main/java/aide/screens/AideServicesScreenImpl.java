/*
 * Defines a singleton Voyager Screen whose Content draws a services help card through
 * StopList.Card, with a fixed French title and description. The click handler and the card's inner
 * content both capture the current Navigator from LocalNavigator. The handler is remembered, so it
 * is rebuilt only when that navigator instance changes.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cafe.adriel.voyager.core.screen.Screen;
import cafe.adriel.voyager.navigator.Navigator;
import cafe.adriel.voyager.navigator.NavigatorKt;
import kotlin.jvm.functions.Function0;

public final class AideServicesScreenImpl implements Screen {

    public static final AideServicesScreenImpl INSTANCE = new AideServicesScreenImpl();

    @Override
    public final void Content(Composer $composer, int $changed) {
        $composer.startReplaceGroup(1347594935);
        // Tracing hooks run only while a trace is active. The matching check at the end must
        // mirror this one so that start and end events pair up.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1347594935, $changed, -1, "com.kelvaro.app.feature.aide.screens.AideServicesScreenImpl.Content (AideServicesScreens.kt:379)");
        }
        // getCurrentOrThrow throws if no Navigator is provided above this screen, so Content works
        // only inside a Voyager Navigator.
        Navigator navigator = NavigatorKt.getCurrentOrThrow(NavigatorKt.getLocalNavigator(), $composer, 0);
        $composer.startReplaceGroup(643419800);
        boolean invalid$iv = $composer.changedInstance(navigator);
        Object it$iv = $composer.rememberedValue();
        // Empty marks a slot that has never been written. Together with changedInstance, this
        // recreates the NavigatorAction (selector 18) only on first composition or when a new
        // navigator arrives, so the click lambda stays stable across other recompositions.
        if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
            it$iv = new NavigatorAction(navigator, 18);
            $composer.updateRememberedValue(it$iv);
        }
        Function0 onClick = (Function0) it$iv;
        $composer.endReplaceGroup();
        StopList.Card(
            "Services",
            "Emploi, événements, missions, urgences et livraison. Tous les services du quotidien accessibles depuis Kelvaro.",
            onClick,
            ComposableLambdaKt.rememberComposableLambda(342205190, true, new AideServicesContent(navigator), $composer, 54),
            $composer,
            3126
        );
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        $composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any AideServicesScreenImpl equals any other, which matches the constant hashCode, so
        // every instance acts as the same key.
        if (!(o instanceof AideServicesScreenImpl)) {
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
        return 1768091034;
    }

    @Override
    public final String toString() {
        return "AideServicesScreenImpl";
    }
}
