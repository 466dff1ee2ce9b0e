/*
 * Draws the outlined active-notifications icon without a description. Its single INSTANCE is
 * wrapped in InterurbainComposables under the key also used for its trace event.
 */
package app.transport.interurbain;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.NotificationsActiveKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationIconLambda implements Function2 {
    public static final NotificationIconLambda INSTANCE = new NotificationIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The whole group is skipped only when the two low changed bits equal 2 and the composer
        // is skipping. Otherwise it draws, tracing if a trace is running.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-717695857, intValue, -1, "com.sampleride.app.feature.transport.interurbain.ComposableSingletons$InterurbainScreensKt.lambda-9.<anonymous> (InterurbainScreens.kt:346)");
            }
            // The constants 48 and 12 match the other untinted icons of this screen, with 0L
            // passed as the tint.
            IconKt.Icon_ww6aTOc(NotificationsActiveKt.getNotificationsActive(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } else {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
    }
}
