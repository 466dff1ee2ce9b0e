/*
 * Draws the outlined remove icon with a French description for one fewer seat. Its single INSTANCE
 * is wrapped in InterurbainComposables under the key it traces with.
 */
package app.transport.interurbain;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.outlined.RemoveKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RemoveIconLambda implements Function2 {
    public static final RemoveIconLambda INSTANCE = new RemoveIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Drawing is skipped only when the two low changed bits equal 2 and the composer is
        // skipping. In that case it jumps to the group end.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1597742852, intValue, -1, "com.sampleride.app.feature.transport.interurbain.ComposableSingletons$InterurbainScreensKt.lambda-7.<anonymous> (InterurbainScreens.kt:305)");
            }
            // Pairs with AddPlaceIconLambda, which uses the add vector and the opposite
            // description with the same 48 and 12 constants.
            IconKt.Icon_ww6aTOc(RemoveKt.getRemove(Icons.Outlined.INSTANCE), "Une place de moins", null, 0L, composer, 48, 12);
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
