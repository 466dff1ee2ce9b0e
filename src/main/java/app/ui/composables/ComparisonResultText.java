/*
 * Composable body that shows the message of a captured comparison result, or a fixed French text
 * when that message is null. It uses 14 dp padding and the theme's medium body style. The colour
 * comes from the constant ColorPalette.primary, not from the theme, so it does not follow theme
 * changes. Skipping and tracing follow the usual composer-flags check.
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

/* compiled from: EcranVisage.kt */
public final class ComparisonResultText implements Function2 {
    public final ComparisonResult result;

    public ComparisonResultText(ComparisonResult result) {
        this.result = result;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int intValue = ((Number) p2).intValue();
        // When the low flag bits are 2 and the composer is skipping, the whole group is skipped
        // and the message is not read.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1240414126, intValue, -1, "com.brivaro.id.ui.Resultat.<anonymous> (EcranVisage.kt:457)");
            }
            // The field is read on each composition, so the text follows whatever the captured
            // result currently holds.
            String message = this.result.message;
            // Fallback text when no comparison message is available
            if (message == null) {
                message = "La comparaison n'a pas pu être faite.";
            }
            Modifier.Companion companion = Modifier.Companion;
            float padding = 14;
            Modifier modifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(padding));
            MaterialTheme materialTheme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle bodyMedium = materialTheme.getTypography(composer, stable).getBodyMedium();
            TextKt.Text__4IGK_g(message, modifier, ColorPalette.primary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 432, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
