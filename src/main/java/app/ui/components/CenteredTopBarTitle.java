/*
 * Composable title slot for a top bar that takes a Composer and changed flags and returns Unit. It
 * draws a title and an optional subtitle, both captured at construction. When a subtitle exists,
 * both go to MenuItemComposables.topBarTitle with true as the third argument. Otherwise the title
 * is drawn alone as one text in the theme's titleLarge style, using the title color and ellipsis
 * overflow.
 */
package app.ui.components;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import app.ui.compat.TextOverflow;
import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenteredTopBarTitle implements Function2 {
    public final String $subtitle;
    public final String $title;

    public CenteredTopBarTitle(String subtitle, String title) {
        this.$subtitle = subtitle;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // When the low two changed bits equal 2 and the composer reports it can skip, nothing is
        // emitted and the prior output stays.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-605149030, intValue, -1, "com.example.app.ui.components.ExampleTopBarCentered.<anonymous> (ExampleTopBar.kt:107)");
            }
            String subtitle = this.$subtitle;
            String title = this.$title;
            // Each branch has its own replace-group key, so a subtitle switching between null and
            // non-null swaps the group instead of reusing the other branch's slots.
            if (subtitle != null) {
                composer.startReplaceGroup(195392217);
                MenuItemComposables.topBarTitle(title, $subtitle, true, composer, 384, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(195510916);
                TextKt.Text__4IGK_g(title, null, AppColors.current().titleColor, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge(), composer, 0, 3120, 55290);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
