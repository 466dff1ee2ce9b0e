/*
 * Composable content that shows the message of a FailureState as body-medium text in
 * FaceScreen.messageColor with 14 dp padding, and skips its body when Compose permits.
 */
package app.ui.composables;

import app.ui.compat.PaddingKt;
import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import app.ui.compat.Dp;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class FailureTextLambda implements Function2 {
    public final FailureState state;

    public FailureTextLambda(FailureState state) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int intValue = ((Number) changedObject).intValue();
        // When the low two flag bits are 2 and the composer is skipping, the earlier text stays in
        // place.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace events bracket the body only while a composition trace is recording; start and
            // end must stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1940821244, intValue, -1,
                        "com.brivaro.id.ui.EchecVue.<anonymous> (EcranVisage.kt:482)");
            }
            String message = this.state.message;
            Modifier modifier = PaddingKt.padding_3ABfNKs(Modifier.Companion, Dp.constructor_impl(14));
            // Typography is read from MaterialTheme through the composer, so the text follows
            // whatever theme is in effect where this lambda is composed.
            TextStyle bodyMedium = MaterialTheme.INSTANCE.getTypography(composer, MaterialTheme.$stable).getBodyMedium();
            TextKt.Text__4IGK_g(message, modifier, FaceScreen.messageColor, 0L, null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, bodyMedium, composer, 432, 0, 65528);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
