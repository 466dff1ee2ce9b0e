/*
 * Composable body that wraps ComposableSingletons.lambda4 in a Material Surface whose styling
 * arguments are all left at their defaults. It skips when the changed bits and the composer allow.
 */
package app.actions3;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VerificationBodyLambda5 implements Function2 {
    public static final VerificationBodyLambda5 INSTANCE = new VerificationBodyLambda5();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-391428647, intValue, -1, "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-5.<anonymous> (VerificationBody.kt:393)");
            }
            // The default mask 63 sets bits 0 to 5, so modifier, shape, color, contentColor,
            // border and elevation all take Surface's defaults. The nulls and zeros passed here
            // are ignored.
            SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0F, ComposableSingletons.lambda4, composer, 1572864, 63);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
