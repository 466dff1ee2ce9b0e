/*
 * Draws the bold, primary-colored, titleMedium-styled text asking whether to cancel the ride, as a
 * stateless composable lambda held in one shared instance.
 */
package evenements.navigation;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Title of the ride cancellation dialog.
public final class CancelRideTitleComposable implements Function2 {
    public static final CancelRideTitleComposable INSTANCE = new CancelRideTitleComposable();

    public CancelRideTitleComposable() {
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // When the low two bits of changed equal 2 and the composer reports it may skip, the
        // previous output is kept through skipToGroupEnd and nothing is drawn again; any other
        // combination emits the text anew.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events are recorded only while a trace is running, bracketing just the Text
            // call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1586603669, changed, -1, "com.brivaro.app.feature.transport.screens.ComposableSingletons$RideTrackingScreenKt.lambda-10.<anonymous> (RideTrackingScreen.kt:296)");
            }
            TextKt.Text__4IGK_g("Annuler la course ?", null, AppColors.colors().textPrimary, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography((Composer) composer, MaterialTheme.$stable).getTitleMedium(), composer, 196614, 0, 65498);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
