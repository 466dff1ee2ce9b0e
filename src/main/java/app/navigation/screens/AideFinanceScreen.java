/*
 * A Voyager screen that renders the finance help tab. Content opens one replace group and
 * delegates to aide.screens.FinanceTab.instance inside it. The equals, hashCode and getKey methods
 * treat every instance as the same screen.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  FINANCE — AIDE
// ════════════════════════════════════════════════════════════════

public final class AideFinanceScreen implements Screen {

    public static final AideFinanceScreen INSTANCE = new AideFinanceScreen();

    @Override
    public void Content(Composer composer, int i) {
        // The group opened here closes only after the delegate returns. The trace start and end
        // share one isTraceInProgress condition, so they stay paired.
        composer.startReplaceGroup(-488642171);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-488642171, i, -1, "com.kelvora.app.navigation.screens.AideFinanceScreen.Content (Screens.kt:415)");
        }
        aide.screens.FinanceTab.instance.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Type-based equality goes with the constant hashCode below, so any two instances are
        // equal and hash alike.
        return this == other || (other instanceof AideFinanceScreen);
    }

    @Override
    public int hashCode() { return 1352037865; }

    @Override
    public String toString() { return "AideFinanceScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
