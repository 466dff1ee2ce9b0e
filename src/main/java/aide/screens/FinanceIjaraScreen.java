/*
 * A Voyager Screen, used through its instance field, that renders FinanceSections.Section titled
 * Ijara. It supplies a UiMappers value remembered across recompositions as the Function1 argument.
 * Any two instances are equal and hash alike.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.form.UiMappers;

import cafe.adriel.voyager.core.screen.Screen;

import kotlin.jvm.functions.Function1;

public final class FinanceIjaraScreen implements Screen {

    public static final FinanceIjaraScreen instance = new FinanceIjaraScreen();

    @Override
    public final void Content(Composer composer, int i) {
        composer.startReplaceGroup(-100177046);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-100177046, i, -1, "com.example.app.feature.aide.screens.AideFinanceIjaraScreenImpl.Content (AideFinanceScreens.kt:668)");
        }
        // The remembered value is created as UiMappers(16) only while the slot is still empty. It
        // has no key, so the first object stays for as long as this group remains in the
        // composition.
        composer.startReplaceGroup(-1423306605);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new UiMappers(16);
            composer.updateRememberedValue(remembered);
        }

        composer.endReplaceGroup();
        // The remembered value is cast to Function1 here, so UiMappers must implement it or the
        // call throws ClassCastException.
        FinanceSections.Section("Ijara", (Function1) remembered, composer, 54);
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
        if (!(obj instanceof FinanceIjaraScreen)) {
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
        return 1830953553;
    }

    @Override
    public final String toString() {
        return "AideFinanceIjaraScreenImpl";
    }
}
