/*
 * A Voyager Screen, used through its instance field, that renders FinanceSections.Section titled
 * Murabaha. Its Function1 argument is a UiMappers value remembered in the composition. Equality
 * accepts any instance of the class, which matches the fixed hash code.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.form.UiMappers;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.jvm.functions.Function1;

public final class FinanceMurabahaScreen implements Screen {

    public static final FinanceMurabahaScreen instance = new FinanceMurabahaScreen();

    @Override
    public final void Content(Composer composer, int i) {
        composer.startReplaceGroup(645163792);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(645163792, i, -1, "com.example.app.feature.aide.screens.AideFinanceMurabahaScreenImpl.Content (AideFinanceScreens.kt:572)");
        }
        // Wraps the remember step in its own replace group. UiMappers(17) is built on first
        // composition, when rememberedValue returns the empty marker, and the same object is
        // returned on every recomposition after that.
        composer.startReplaceGroup(741220035);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new UiMappers(17);
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceGroup();
        // Casting to Function1 throws ClassCastException unless UiMappers implements that
        // interface.
        FinanceSections.Section("Murabaha", (Function1) remembered, composer, 54);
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
        if (!(obj instanceof FinanceMurabahaScreen)) {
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
        return -1184311451;
    }

    @Override
    public final String toString() {
        return "AideFinanceMurabahaScreenImpl";
    }
}
