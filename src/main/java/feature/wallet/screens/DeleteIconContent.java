/*
 * Singleton composable body that draws the filled delete icon from the material icon set, tinted
 * with the theme's muted text colour and given a null content description. It captures no state,
 * so one INSTANCE is shared and wrapped once by the composable singletons holder. When the low
 * bits of changed equal 2 and the composer is skipping, nothing is drawn again.
 */
package feature.wallet.screens;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DeleteKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeleteIconContent implements Function2 {
    public static final DeleteIconContent INSTANCE = new DeleteIconContent();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        int i = ((Number) changed).intValue();
        if ((i & 3) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1101330177, i, -1, "com.brivaro.app.feature.wallet.screens.ComposableSingletons$CarnetBeneficiairesScreenKt.lambda-1.<anonymous> (CarnetBeneficiairesScreen.kt:147)");
            }
            IconKt.Icon_ww6aTOc(DeleteKt.getDelete(Icons.Filled.INSTANCE), null, null, app.theme.AppColors.current().textMuted, composer2, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
