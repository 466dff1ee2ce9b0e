/*
 * Composable body that draws a Material Surface with 16 dp padding, 24 dp rounded corners and the
 * surface colour from the ambient ColorPalette, and places ComposableSingletons.lambda3 inside it.
 * The colour lookup sits in its own replace group and trace span. Like the other bodies, it skips
 * when the changed bits and the composer allow.
 */
package app.actions3;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import app.theme.ColorPalette;
import app.theme.ColorsProvider;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerificationBodyLambda4 implements Function2 {
    public static final VerificationBodyLambda4 INSTANCE = new VerificationBodyLambda4();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1594811933, intValue, -1, "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-4.<anonymous> (VerificationBody.kt:394)");
            }
            // The single Dp argument applies the same 16 dp padding to all four sides.
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16));
            RoundedCornerShape shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(24));
            composer.startReplaceGroup(-443512897);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-443512897, 6, -1, "com.stripe.android.link.theme.LinkTheme.<get-colors> (LinkTheme.kt:12)");
            }
            // consume returns the palette provided nearest above this call in the tree, so the
            // surface follows whatever colours the caller's theme supplies.
            Object consume = composer.consume(ColorsProvider.localColors);
            ColorPalette colors = (ColorPalette) consume;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            composer.endReplaceGroup();
            // The default mask 56 is 8 + 16 + 32 and sets bits 3 to 5. contentColor, border and
            // elevation therefore take Surface's defaults, and the 0L, null and 0.0F passed here
            // are ignored.
            SurfaceKt.Surface_F_jzlyU(modifier, shape, colors.surface, 0L, null, 0.0F, ComposableSingletons.lambda3, composer, 1572870, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
