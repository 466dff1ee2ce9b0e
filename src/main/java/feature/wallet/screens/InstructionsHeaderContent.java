/*
 * Composable body that draws the instructions header: a fixed semi-bold uppercase label in the
 * secondary colour, above the captured text in body style and primary colour. The text is used as
 * given, with no null fallback.
 */
package feature.wallet.screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InstructionsHeaderContent implements Function2 {
    public final String $text;

    public InstructionsHeaderContent(String str) {
        $text = str;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // Skipping keeps the previous output when the low two bits of changed equal 2 and the
        // composer allows it.
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(20288612, i, -1, "com.brivaro.app.feature.wallet.screens.EtapeInstructions.<anonymous> (WalletTopUpScreen.kt:327)");
            }
            MaterialTheme materialtheme = MaterialTheme.INSTANCE;
            TextKt.Text__4IGK_g("INSTRUCTIONS", null, app.theme.AppColors.current().textSecondary, 0L, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getLabelSmall(), composer2, 196614, 0, 65498);
            // Shows $text unchanged; its styling comes only from the theme's bodyMedium typography
            // and primary text colour.
            TextKt.Text__4IGK_g($text, null, app.theme.AppColors.current().textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getBodyMedium(), composer2, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
