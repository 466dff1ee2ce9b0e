/*
 * Draws one tab's text in the label-medium typography, using the primary color when its index
 * equals the selected index and the tertiary text color otherwise. TabRowLambda builds one
 * instance per tab, passing the selected index first and the tab's own index second.
 */
package app.ui.components;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextStyle;

import app.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Libellé d'une tab, coloré selon qu'elle est sélectionnée ou non. */
public final class TabLabelLambda implements Function2 {
    public final int index;
    public final int selectedIndex;
    public final String label;

    public TabLabelLambda(int selectedIndex, int index, String label) {
        this.selectedIndex = selectedIndex;
        this.index = index;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1599677327, changed, -1, "com.example.app.ui.components.ExampleTabRow.<anonymous>.<anonymous>.<anonymous> (ExampleTabRow.kt:79)");
            }
            TextStyle labelMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getLabelMedium();
            // Example: selectedIndex 2 with index 2 gives primary and index 0 gives textTertiary;
            // a selectedIndex of -1 matches no tab.
            long color = this.selectedIndex == this.index ? AppColors.colors().primary : AppColors.colors().textTertiary;
            TextKt.Text__4IGK_g(this.label, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelMedium, composer, 0, 0, 65530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
