/*
 * Composable content lambda that draws a fixed string as a label. It uses the MaterialTheme medium
 * label style with semi-bold weight, the theme's labelText colour, and 12 dp horizontal by 6 dp
 * vertical padding. The text is fixed in the constructor; invoke receives the Composer and the
 * change bits.
 */
package app.maps;

import app.theme.AppColors;

import app.ui.compat.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import app.ui.compat.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CentralePinLabel implements Function2 {
    public final String text;

    public CentralePinLabel(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changedBits = ((Number) obj2).intValue();
        // When the change bits report no changed input and the composer allows skipping, the
        // previous output is kept and nothing is emitted.
        if ((changedBits & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }

        // Trace events are started only while a composition trace is running, and each start is
        // paired with the traceEventEnd call below.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(931453473, changedBits, -1, "com.brivaro.app.maps.EpingleCentrale.<anonymous>.<anonymous>.<anonymous> (CartePosition.kt:345)");
        }

        TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
        FontWeight semiBold = FontWeight.Companion.getSemiBold();
        long textColor = AppColors.current().labelText;
        Modifier padding = PaddingKt.padding_VpY3zN4(Modifier.Companion, Dp.constructor_impl(12), Dp.constructor_impl(6));
        TextKt.Text__4IGK_g(this.text, padding, textColor, 0L, null, semiBold, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer, 196656, 0, 65496);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }

        return Unit.INSTANCE;
    }
}
