/*
 * Composable body that shows the captured string as one text element with 16 dp padding, the
 * theme's medium body style and its on-surface colour. It skips its content when the composer
 * allows it, and it records trace events only while tracing is active.
 */
package app.ui.composables;

import app.ui.compat.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.ui.compat.ColorSchemeKt;

/* compiled from: EcranPlis.kt */
public final class BodyTextComposable implements Function2 {
    public final String $raw;

    public BodyTextComposable(String raw) {
        this.$raw = raw;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // When the low two flag bits equal 2 and the composer reports it may skip, nothing needs
        // emitting, so the whole group is skipped.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-606872197, intValue, -1, "com.brivaro.id.ui.DetailPli.<anonymous>.<anonymous>.<anonymous> (EcranPlis.kt:233)");
            }
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(16));
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            // Typography and colour are looked up in MaterialTheme on every composition, so a
            // theme change is picked up when this recomposes.
            TextStyle bodyMedium = materialTheme.getTypography(composer, stable).getBodyMedium();
            long onSurface_0d7_KjU = ColorSchemeKt.getOnSurface_0d7_KjU(materialTheme.getColorScheme(composer, stable));
            TextKt.Text__4IGK_g(this.$raw, modifier, onSurface_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 48, 0, 65528);
            // Closes the trace event opened above under the same check, so start and end stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
