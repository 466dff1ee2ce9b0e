/*
 * Draws the bold, primary-colored, titleMedium-styled text announcing that the ride is finished,
 * from a single shared stateless instance used as a composable lambda.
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

// Title shown once the ride is finished.
public final class RideCompletedTitleComposable implements Function2 {
    /**
     * The class holds no state, so this one instance can be reused by every caller.
     */
    public static final RideCompletedTitleComposable INSTANCE = new RideCompletedTitleComposable();

    public RideCompletedTitleComposable() {
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Redraw is skipped only when changed has 2 in its low two bits and the composer allows
        // skipping; otherwise the text is emitted again.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The trace event brackets only the Text call and is recorded only while tracing is
            // active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1908965498, changed, -1, "com.brivaro.app.feature.transport.screens.ComposableSingletons$RideTrackingScreenKt.lambda-15.<anonymous> (RideTrackingScreen.kt:596)");
            }
            TextKt.Text__4IGK_g("Course terminée !", null, AppColors.colors().textPrimary, 0L, null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography((Composer) composer, MaterialTheme.$stable).getTitleMedium(), composer, 196614, 0, 65498);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return unit;
    }
}
