/*
 * Draws the outlined add icon with no content description. Its single INSTANCE is registered in
 * InterurbainComposables under the same key it uses for its trace event.
 */
package app.transport.interurbain;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.AddKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AddIconLambda implements Function2 {
    public static final AddIconLambda INSTANCE = new AddIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument carries the changed bits. The group is skipped only when the two low
        // bits equal 2 and the composer also reports that it is skipping.
        int intValue = ((Number) obj2).intValue();
        // draws unless the group can be skipped
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // Trace start and end are each guarded by the same check, so no event is opened when
            // tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(47550271, intValue, -1, "com.sampleride.app.feature.transport.interurbain.ComposableSingletons$InterurbainScreensKt.lambda-2.<anonymous> (InterurbainScreens.kt:133)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.Outlined.INSTANCE), null, null, 0L, composer, 48, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
