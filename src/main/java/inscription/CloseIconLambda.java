/*
 * Draws the auto-mirrored back arrow, not a cross, as an icon described as "Fermer" and tinted
 * with the current theme's iconTint; the single INSTANCE is wrapped as
 * InscriptionComposables.closeIcon.
 */
package inscription;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconLambda implements Function2 {
    public static final CloseIconLambda INSTANCE = new CloseIconLambda();

    @Override
    public final Object invoke(Object composer, Object v2) {
        Composer composer2 = (Composer) composer;
        int flags = ((Number) v2).intValue();
        // When the low two bits of flags equal 2 and the composer reports it may skip, nothing is
        // drawn and the group is skipped to its end.
        if ((flags & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key is the same one InscriptionComposables uses to wrap this lambda,
                // so both places change together.
                ComposerKt.traceEventStart(-2117710410, flags, -1, "com.example.app.feature.auth.inscription.ComposableSingletons$InscriptionScreenKt.lambda-6.<anonymous> (InscriptionScreen.kt:450)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), "Fermer", null, AppColors.current().iconTint, composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
