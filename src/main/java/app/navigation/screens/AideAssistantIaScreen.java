/*
 * Renders the assistant IA help page through the shared AideFeaturePage layout. It passes a title,
 * a French description and a prebuilt content lambda taken from ComposableSingletons. Content
 * nests two replace groups, each with its own optional trace span, and closes them inner first.
 */
package app.navigation.screens;

import aide.screens.AideCardComponents;
import aide.screens.ComposableSingletons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

/** Aide screen: assistant IA. */
public final class AideAssistantIaScreen implements Screen {

    public static final AideAssistantIaScreen instance = new AideAssistantIaScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(-1345234239);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(-1345234239, changed, -1, "com.vantelo.app.navigation.screens.AideAssistantIaScreen.Content (Screens.kt:511)");
        // The inner group's trace span gets a fixed 6 rather than the caller's changed argument,
        // so only the outer span sees the incoming value.
        composer.startReplaceGroup(388555587);
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(388555587, 6, -1, "com.vantelo.app.feature.aide.screens.AideAssistantIaScreenImpl.Content (AideRacineScreens.kt:1459)");
        AideCardComponents.AideFeaturePage("Assistant IA Vantelo",
                "Votre assistant intelligent int\u00e9gr\u00e9 \u00e0 Vantelo. Posez des questions en fran\u00e7ais et laissez-le ex\u00e9cuter des actions pour vous, toujours avec votre confirmation.",
                ComposableSingletons.assistantIaContent, composer, 438);
        // The inner trace and group end here, before the outer pair. Swapping the order would
        // close the groups out of nesting order.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object other) {
        // Because the class is final, instanceof accepts only this exact type, and null falls
        // through to false. Any instance built through the implicit public constructor still
        // equals the shared one.
        if (this == other) return true;
        if (!(other instanceof AideAssistantIaScreen)) return false;

        return true;
    }

    @Override
    public String getKey() {
        return Screen.DefaultImpls.getKey(this);
    }

    @Override
    public final int hashCode() {
        return 2114759717;
    }

    @Override
    public final String toString() {
        return "AideAssistantIaScreen";
    }
}
