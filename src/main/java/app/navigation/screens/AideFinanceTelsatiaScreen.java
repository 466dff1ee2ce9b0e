/*
 * A navigation-level screen that wraps the aide.screens class of the same simple name. Content
 * opens one replace group and calls that class's INSTANCE.Content inside it. The fully qualified
 * name on the call is required because this class shares the simple name.
 */
package app.navigation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import cafe.adriel.voyager.core.screen.Screen;

// ════════════════════════════════════════════════════════════════
//  FINANCE — TELSATIA
// ════════════════════════════════════════════════════════════════

public final class AideFinanceTelsatiaScreen implements Screen {

    public static final AideFinanceTelsatiaScreen INSTANCE = new AideFinanceTelsatiaScreen();

    @Override
    public void Content(Composer composer, int i) {
        // This group must be closed by the matching endReplaceGroup after the delegate. The trace
        // calls use the same guard, so they also pair up.
        composer.startReplaceGroup(-691407670);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-691407670, i, -1, "com.kelvora.app.navigation.screens.AideFinanceTelsatiaScreen.Content (Screens.kt:445)");
        }
        aide.screens.AideFinanceTelsatiaScreen.INSTANCE.Content(composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public boolean equals(Object other) {
        // Type equality plus the constant hashCode lets any instance stand for this screen.
        return this == other || (other instanceof AideFinanceTelsatiaScreen);
    }

    @Override
    public int hashCode() { return 2061576174; }

    @Override
    public String toString() { return "AideFinanceTelsatiaScreen"; }

    @Override
    public String getKey() { return Screen.DefaultImpls.getKey(this); }


}
