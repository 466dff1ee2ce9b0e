/*
 * A Voyager Screen, used through its instance field, that renders FinanceSections.Section titled
 * Épargne. It passes a remembered UiMappers as the section's Function1 argument. All instances are
 * equal and share one constant hash code.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.form.UiMappers;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.jvm.functions.Function1;

public final class FinanceEpargneScreen implements Screen {

    public static final FinanceEpargneScreen instance = new FinanceEpargneScreen();

    @Override
    public final void Content(Composer composer, int i) {
        composer.startReplaceGroup(1911013335);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1911013335, i, -1, "com.example.app.feature.aide.screens.AideFinanceEpargneScreenImpl.Content (AideFinanceScreens.kt:1014)");
        }
        // Inner replace group around the remember step. UiMappers(15) is built only on first
        // composition, when the slot still holds the empty marker, and is reused after that
        // because nothing keys it to change.
        composer.startReplaceGroup(1349711663);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new UiMappers(15);
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceGroup();
        // The cast requires UiMappers to implement Function1; if it does not, the call throws
        // ClassCastException.
        FinanceSections.Section("Épargne", (Function1) remembered, composer, 54);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceGroup();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FinanceEpargneScreen)) {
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
        return 556551236;
    }

    @Override
    public final String toString() {
        return "AideFinanceEpargneScreenImpl";
    }
}
