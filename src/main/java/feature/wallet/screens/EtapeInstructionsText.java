/*
 * Composable body for the instruction step that shows where to send money: a fixed label, the
 * recipient value in bold headline style, and an optional muted line beneath. It handles null
 * inputs by substituting a fallback for the first value and omitting the second.
 */
package feature.wallet.screens;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EtapeInstructionsText implements Function2 {
    public final String $description;
    public final String $title;

    /**
     * The first argument becomes $title and is shown as the number line; the second becomes
     * $description.
     */
    public EtapeInstructionsText(String str, String str2) {
        $title = str;
        $description = str2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        // Skips the whole body when the change bits equal 2 and the composer allows skipping.
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1476589897, i, -1, "com.brivaro.app.feature.wallet.screens.EtapeInstructions.<anonymous> (WalletTopUpScreen.kt:321)");
            }
            MaterialTheme materialtheme = MaterialTheme.INSTANCE;
            TextKt.Text__4IGK_g("Envoyer \u00e0 ce num\u00e9ro", null, app.theme.AppColors.current().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getLabelMedium(), composer2, 6, 0, 65530);
            String str = $title;
            // A null title shows the fallback text instead of leaving the headline empty.
            if (str == null) {
                str = "Num\u00e9ro indisponible";
            }
            TextKt.Text__4IGK_g(str, null, app.theme.AppColors.current().textPrimary, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getHeadlineSmall(), composer2, 196608, 0, 65498);
            String str2 = $description;
            // A null description emits no third text at all, so only two lines are drawn.
            if (str2 != null) {
                TextKt.Text__4IGK_g(str2, null, app.theme.AppColors.current().textMuted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, materialtheme.getTypography(composer2, MaterialTheme.$stable).getBodySmall(), composer2, 0, 0, 65530);
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
