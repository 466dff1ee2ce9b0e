/*
 * Draws an 18 dp filled chat icon as a composable block, and skips the work when the composer
 * reports that nothing changed.
 */
package aide.screens;

import app.ui.compat.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ChatKt;
import app.ui.compat.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import app.ui.compat.Dp;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ChatIconLambda implements Function2 {
    public static final ChatIconLambda INSTANCE = new ChatIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips only when the low two bits of the flags equal 2 and the composer allows skipping.
        // Flags 6 give 6 & 3 = 2 and can skip, while flags 3 give 3 and always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // This trace key is the same key that IconScreenLambdas.lambda2 registers for this
                // block.
                ComposerKt.traceEventStart(-1870168296, intValue, -1, "com.brivaro.app.feature.aide.screens.ComposableSingletons$AideDepannageScreensKt.lambda-2.<anonymous> (AideDepannageScreens.kt:518)");
            }
            IconKt.Icon_ww6aTOc(ChatKt.getChat(Icons.Filled.INSTANCE), null, SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(18)), 0L, composer, 432, 8);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
