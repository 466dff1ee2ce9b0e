/*
 * Shows the Qard Hasan screen as one finance section titled Qard Hasan, with content from a
 * UiMappers built with 19. The mapper is remembered at this call site and reused, and equality
 * ignores identity, so all QardHasanScreen objects match.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.form.UiMappers;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.jvm.functions.Function1;

public final class QardHasanScreen implements Screen {

    public static final QardHasanScreen instance = new QardHasanScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(669873428);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(669873428, changed, -1, "com.kalora.app.feature.aide.screens.AideFinanceQardHasanScreenImpl.Content (AideFinanceScreens.kt:881)");
        }
        composer.startReplaceGroup(709124530);
        Object value = composer.rememberedValue();
        // Without keys, the remember block runs only when the slot still holds the empty marker,
        // that is, on first composition. Later recompositions reuse the same UiMappers.
        if (value == Composer.Companion.getEmpty()) {
            value = new UiMappers(19);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // 54 goes to the section as its changed flags, the same value MusharakaScreen passes.
        FinanceSections.Section("Qard Hasan", (Function1) value, composer, 54);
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
        if (!(other instanceof QardHasanScreen)) {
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
        return 194377575;
    }

    @Override
    public final String toString() {
        return "AideFinanceQardHasanScreenImpl";
    }
}
