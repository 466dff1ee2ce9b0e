/*
 * Supplies composable content that shows a DonneesPuce through RideStatusContent.show, with no
 * image and the stored selected state. Mode 0 draws that content directly. Any other mode wraps it
 * in ThemedSurface.content, building a mode-0 instance with the same puce and selected values and
 * remembering it as a composable lambda. Both branches skip their body when Compose allows it, and
 * emit trace events only while tracing is on.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.composables.RideStatusContent;
import app.ui.composables.ThemedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PuceContentLambda implements Function2 {
    public final int mode;
    public final DonneesPuce puce;
    public final boolean selected;

    public PuceContentLambda(DonneesPuce puce, boolean selected, int mode) {
        this.mode = mode;
        this.puce = puce;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                // The body is skipped when the low two bits of the flags equal 2 and the composer
                // allows skipping: flags 6 gives 6 & 3 = 2, while flags 7 gives 3 and always runs.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1213355634, intValue, -1, "com.brivaro.id.ActiviteControle.montrerCeQueLaPuceADonne.<anonymous>.<anonymous> (ActiviteControle.kt:992)");
                    }
                    // The image argument is null here, so this content never carries a bitmap.
                    RideStatusContent.show(this.puce, null, this.selected, composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObject;
                int intValue2 = ((Number) flagsObject).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1285509420, intValue2, -1, "com.brivaro.id.ActiviteControle.montrerCeQueLaPuceADonne.<anonymous> (ActiviteControle.kt:992)");
                    }
                    // A fresh mode-0 instance is built on every run; rememberComposableLambda
                    // keeps its remembered lambda and updates the block. The key -1213355634
                    // equals the trace key of mode 0.
                    ThemedSurface.content(false, ComposableLambdaKt.rememberComposableLambda(-1213355634, true, new PuceContentLambda(this.puce, this.selected, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
