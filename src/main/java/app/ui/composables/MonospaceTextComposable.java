/*
 * Composable body that shows the captured string in a monospace font with the theme's small body
 * style, 12 dp padding and the captured colour. The body is skipped when the flags and the
 * composer allow it, and trace events are recorded only while tracing is on.
 */
package app.ui.composables;

import app.ui.compat.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontFamily;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/* compiled from: EcranCapture.kt */
public final class MonospaceTextComposable implements Function2 {
    public final String $value;
    /**
     * Packed colour value used as-is for the text instead of a theme colour.
     */
    public final long $color;

    public MonospaceTextComposable(String value, long color) {
        this.$value = value;
        this.$color = color;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(760860107, intValue, -1, "com.brivaro.id.ui.DonneesDeLaPuce.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EcranCapture.kt:786)");
            }
            // The font family is given explicitly while the style comes from bodySmall, so the
            // monospace face overrides the family in that style.
            TextKt.Text__4IGK_g(this.$value, PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(12)), this.$color, 0L, null, null, FontFamily.Companion.getMonospace(), 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodySmall(), composer, 48, 0, 65464);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
