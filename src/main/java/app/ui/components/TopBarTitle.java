/*
 * Composable top-bar title that draws either a title with a subtitle or the title alone, depending
 * on whether the captured subtitle is null. With a subtitle it calls
 * MenuItemComposables.topBarTitle with false as the third argument and flags 0 and 4;
 * CenteredTopBarTitle passes true, 384 and 0 instead. Without a subtitle it draws the title as one
 * text in the titleLarge style, with the title color and ellipsis overflow.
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

public final class TopBarTitle implements Function2 {
    public final String $subtitle;
    public final String $title;

    public TopBarTitle(String subtitle, String title) {
        this.$subtitle = subtitle;
        this.$title = title;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // Skips the whole body, keeping the prior output, when the low two changed bits equal 2
        // and the composer allows skipping.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1798340111, intValue, -1, "com.example.app.ui.components.ExampleTopBar.<anonymous> (ExampleTopBar.kt:55)");
            }
            // Separate replace-group keys per branch keep the two layouts' slots apart, so a
            // subtitle appearing or vanishing rebuilds this content.
            if (this.$subtitle != null) {
                composer.startReplaceGroup(320308382);
                MenuItemComposables.topBarTitle(this.$title, $subtitle, false, composer, 0, 4);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(320410744);
                TextKt.Text__4IGK_g(this.$title, null, AppColors.current().titleColor, 0L, null, null, null, 0L, null, null, 0L, TextOverflow.Companion.getEllipsis_gIe3tQ8(), false, 1, 0, null, MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getTitleLarge(), composer, 0, 3120, 55290);
                composer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
