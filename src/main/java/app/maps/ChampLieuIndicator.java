/*
 * Composable content lambda that draws an 18 dp DividerLine.render element with a 2 dp value while
 * the repository's loading state is true, and nothing otherwise. Reading state.loading during
 * composition means a change to that state recomposes this slot.
 */
package app.maps;

import app.intro.DividerLine;

import app.ui.compat.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChampLieuIndicator implements Function2 {
    public final CarteRepository state;

    public ChampLieuIndicator(CarteRepository carteRepository) {
        this.state = carteRepository;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedBits = ((Number) obj2).intValue();

        // Same skip rule as the other content lambdas: no changed input plus a skipping composer
        // means nothing is redrawn.
        if ((changedBits & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-291469264, changedBits, -1, "com.brivaro.app.maps.ChampLieu.<anonymous>.<anonymous> (ChampLieu.kt:94)");
            }

            // The trace start above and the end below wrap both the loading and non-loading
            // outcomes.
            if ((Boolean) state.loading.getValue()) {
                DividerLine.render(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), 0L, Dp.constructor_impl(2), 0.0F, composer, 390, 10);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
