/*
 * Compose icon content for the control that switches between map and list. On each composition it
 * reads the view model's map-visibility flag and picks both the icon and its accessibility
 * description from it.
 */
package app.cart;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.FormatListBulletedKt;
import androidx.compose.material.icons.filled.MapKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MapListToggleIcon implements Function2 {
    public final CarteViewModel viewModel;

    public MapListToggleIcon(CarteViewModel carteViewModel) {
        this.viewModel = carteViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the low two bits equal 2, no input changed. If the composer also allows skipping,
        // the group is skipped and the earlier output is kept.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1230147236, intValue, -1, "com.brivaro.app.feature.cartemodule.CarteModule.<anonymous>.<anonymous>.<anonymous> (CarteModule.kt:417)");
            }
            // While the map is visible, the icon is a map labelled "Voir la carte"; otherwise it
            // is a bulleted list labelled "Voir la liste". isMapVisible is read once for each
            // argument.
            IconKt.Icon_ww6aTOc(this.viewModel.isMapVisible() ? MapKt.getMap(Icons.Filled.INSTANCE) : FormatListBulletedKt.getFormatListBulleted(Icons.Filled.INSTANCE), this.viewModel.isMapVisible() ? "Voir la carte" : "Voir la liste", (Modifier) null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
