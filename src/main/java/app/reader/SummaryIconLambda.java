/*
 * Draws the reader's summary icon (outlined bulleted list, labelled "Sommaire") in a tint chosen
 * by the caller, as a Compose content lambda. invoke either skips the group when nothing changed
 * or emits the icon between optional trace events.
 */
package app.reader;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.FormatListBulletedKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SummaryIconLambda implements Function2 {
    /**
     * Packed color handed unchanged to the icon; it is final, so a new tint means a new lambda.
     */
    public final long tint;

    public SummaryIconLambda(long tint) {
        this.tint = tint;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Keeps the previous output when the caller reports no change and the composer is
        // skipping.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(173969407, changed, -1, "com.brivaro.app.feature.livres.LiseuseScreen.Content.<anonymous>.<anonymous>.<anonymous>.<anonymous> (LiseuseLivre.kt:380)");
            }
            // Only the tint varies between instances; the icon and label are fixed.
            IconKt.Icon_ww6aTOc(FormatListBulletedKt.getFormatListBulleted(Icons.Outlined.INSTANCE), "Sommaire", null, this.tint, composer, 48, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
