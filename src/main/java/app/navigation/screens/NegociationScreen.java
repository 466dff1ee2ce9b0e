/*
 * A Voyager screen for negotiation. Content opens one replace group and renders
 * negociation.screens.NegociationContent.INSTANCE inside it, named in full since that package is
 * not imported. Type-based equality with a constant hash makes all instances one screen.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  NÉGOCIATION
// ════════════════════════════════════════════════════════════════

public final class NegociationScreen implements Screen {

    public static final NegociationScreen INSTANCE = new NegociationScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The group opened here closes only after the delegate returns. The trace calls are
        // guarded by the same condition, so they stay paired.
        composer.startReplaceGroup(-1954640732);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1954640732, i, -1, "com.kelvora.app.navigation.screens.NegociationScreen.Content (Screens.kt:1434)");
        }
        negociation.screens.NegociationContent.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Any NegociationScreen equals any other, matching the fixed hash.
        return this == other || (other instanceof NegociationScreen);
    }

    @Override
    public int hashCode() { return 791246408; }

    @Override
    public String toString() { return "NegociationScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
