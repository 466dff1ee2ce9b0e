/*
 * Shows the Musharaka screen as a single titled finance section whose content comes from a
 * UiMappers built with 18. The mapper is created once at this call site and reused afterwards, and
 * all instances of the screen compare equal.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.form.UiMappers;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.jvm.functions.Function1;

public final class MusharakaScreen implements Screen {

    public static final MusharakaScreen instance = new MusharakaScreen();

    @Override
    public final void Content(Composer composer, int changed) {
        composer.startReplaceGroup(882661616);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(882661616, changed, -1, "com.kalora.app.feature.aide.screens.AideFinanceMusharakaScreenImpl.Content (AideFinanceScreens.kt:765)");
        }
        composer.startReplaceGroup(-1596523745);
        Object value = composer.rememberedValue();
        // The remembered slot has no keys, so the UiMappers is built only on first composition,
        // when the slot holds the empty marker. Later recompositions keep the same one.
        if (value == Composer.Companion.getEmpty()) {
            value = new UiMappers(18);
            composer.updateRememberedValue(value);
        }
        composer.endReplaceGroup();
        // 54 is passed to the section as its changed flags.
        FinanceSections.Section("Musharaka", (Function1) value, composer, 54);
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
        // Any MusharakaScreen equals any other, which the fixed hashCode agrees with.
        if (!(other instanceof MusharakaScreen)) {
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
        return -980934389;
    }

    @Override
    public final String toString() {
        return "AideFinanceMusharakaScreenImpl";
    }
}
