/*
 * Draws the help information icon as a singleton composable function that takes the composer and
 * the change flags; callers reuse it through INSTANCE.
 */
package app.maps;

import app.theme.AppColors;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.InfoKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The place sheet's help icon, the second lambda of ComposableSingletons (CloseIconComposable's neighbour). */
public final class AideButton implements Function2 {
    public static final AideButton INSTANCE = new AideButton();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the low two bits equal 2, no input changed; if the composer can also skip, the
        // group is skipped and the icon keeps its last drawing.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        IconKt.Icon_ww6aTOc(InfoKt.getInfo(Icons.Filled.INSTANCE), "Aide", null, AppColors.current().iconTint, composer, 48, 4);
        return Unit.INSTANCE;
    }
}
