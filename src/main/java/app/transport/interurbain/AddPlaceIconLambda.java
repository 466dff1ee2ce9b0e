/*
 * Draws the outlined add icon with a French description announcing one more seat. Its single
 * INSTANCE is wrapped in InterurbainComposables under the key it also traces with.
 */
package app.transport.interurbain;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddPlaceIconLambda implements Function2 {
    public static final AddPlaceIconLambda INSTANCE = new AddPlaceIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing happens unless the two low changed bits equal 2 while the composer is skipping.
        // In that case the whole group is skipped instead.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-43463707, intValue, -1, "com.sampleride.app.feature.transport.interurbain.ComposableSingletons$InterurbainScreensKt.lambda-8.<anonymous> (InterurbainScreens.kt:309)");
            }
            // Unlike the plain add icon, this one passes a description text, so the same vector
            // serves a labeled control.
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Outlined.INSTANCE), "Une place de plus", null, 0L, composer, 48, 12);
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
