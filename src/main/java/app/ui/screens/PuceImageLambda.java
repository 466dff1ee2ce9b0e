/*
 * Renders a DonneesPuce together with an ImageBitmap and its selected state, as a Compose
 * Function2 taking a composer and flags. The wrapping mode builds a fresh mode-0 instance from its
 * own three fields on each run and hands it to rememberComposableLambda. That lambda stays
 * remembered while its block is swapped for the new one. Each branch follows Compose's skip rule
 * and emits trace events only while tracing is on.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ImageBitmap;

import app.ui.composables.RideStatusContent;
import app.ui.composables.ThemedSurface;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** mode 0 = contenu de la puce avec son image, sinon = ThemedSurface enveloppant le mode 0. */
public final class PuceImageLambda implements Function2 {
    public final int mode;
    public final DonneesPuce puce;
    public final ImageBitmap bitmap;
    public final boolean selected;

    /**
     * The constructor takes mode last, after the three values that mode 0 draws.
     */
    public PuceImageLambda(DonneesPuce puce, ImageBitmap imageBitmap, boolean selected, int mode) {
        this.mode = mode;
        this.puce = puce;
        this.bitmap = imageBitmap;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerObject;
                int intValue = ((Number) flagsObject).intValue();
                // Flags 2 or 6 (low bits equal to 2) are skipped when the composer is skipping;
                // flags such as 0, 1 or 3 always run the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1591322822, intValue, -1, "com.brivaro.id.ActiviteControle.montrerCeQueLaPuceADonne.<anonymous>.<anonymous>.<anonymous> (ActiviteControle.kt:996)");
                    }
                    // The stored bitmap is passed through unchanged, together with the selected
                    // state. The final 8 is the changed-flags value for this call.
                    RideStatusContent.show(this.puce, this.bitmap, this.selected, composer, 8);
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
                        ComposerKt.traceEventStart(2120173416, intValue2, -1, "com.brivaro.id.ActiviteControle.montrerCeQueLaPuceADonne.<anonymous>.<anonymous> (ActiviteControle.kt:996)");
                    }
                    // The key 1591322822 matches the trace key used in mode 0, and the wrapped
                    // instance carries the same puce, bitmap and selected values.
                    ThemedSurface.content(false, ComposableLambdaKt.rememberComposableLambda(1591322822, true, new PuceImageLambda(this.puce, this.bitmap, this.selected, 0), composer2, 54), composer2, 48, 1);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
