/*
 * Compose content for the my-location control. While location display is switched on and the
 * location status is EN_COURS, it draws a DividerLine.Line. It is 18 dp square, uses the theme's
 * primary colour and passes 2 dp as its width argument. In every other case it shows the standard
 * my-location icon labelled "Ma position".
 */
package app.cart;

import app.intro.DividerLine;
import app.theme.AppTheme;
import location.LocationState;
import location.LocationStatus;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.MyLocationKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MyLocationIcon implements Function2 {
    public final LocationState locationState;
    public final MutableState<Boolean> showLocation;

    public MyLocationIcon(LocationState locationState, MutableState<Boolean> mutableState) {
        this.locationState = locationState;
        this.showLocation = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Same skip rule as other Compose lambdas: unchanged inputs with a skipping composer reuse
        // the previous output.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(547205921, intValue, -1, "com.brivaro.app.feature.cartemodule.CarteModule.<anonymous>.<anonymous>.<anonymous> (CarteModule.kt:405)");
            }
            // Both conditions must hold, so the icon still shows during EN_COURS whenever
            // showLocation is false.
            if (this.showLocation.getValue().booleanValue() && this.locationState.status == LocationStatus.EN_COURS) {
                // The two branches use distinct replace-group keys, so switching between them
                // replaces one group with the other instead of reusing its slots.
                composer.startReplaceGroup(25626278);
                DividerLine.Line(SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), AppTheme.colors().primary, Dp.constructor_impl(2), 0.0F, composer, 390, 8);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(25774117);
                IconKt.Icon_ww6aTOc(MyLocationKt.getMyLocation(Icons.Filled.INSTANCE), "Ma position", (Modifier) null, 0L, composer, 48, 12);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
