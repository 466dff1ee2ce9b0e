/*
 * Composable body that draws a ScreenScaffold with the stored title as the first argument, null as
 * the second and third, and the stored action as the fourth. Both branches make the same call and
 * differ only in their trace key and description, so index 0 and every other index produce the
 * same output.
 */
package aide.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui.components.ScreenScaffold;

public final class TitledContentLambda implements Function2 {
    // Selects which content body invoke renders.
    public final int index;
    public final String title;
    public final Function0 action;

    /**
     * Arguments come as index, action and title, which differs from the field order; callers
     * passing them positionally must follow this signature.
     */
    public TitledContentLambda(int index, Function0 action, String title) {
        this.index = index;
        this.title = title;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        switch (index) {
            case 0: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                // With changed = 2 and a skipping composer, the scaffold is not emitted again;
                // with changed = 0, 0 & 3 = 0, so it always is.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-41192344, changed, -1,
                                "com.brivaro.app.feature.aide.screens.PageServiceAide.<anonymous> (AideServicesScreens.kt:118)");
                    }
                    // Unlike NavigatingContentLambda, no subtitle is passed and the action comes
                    // straight from the constructor instead of being remembered here. A different
                    // action object reaches Scaffold only when a new instance is built.
                    ScreenScaffold.Scaffold(title, null, null, action, null, false, 0L, composer, 0, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-739971988, changed, -1,
                                "com.brivaro.app.feature.auth.screens.EcranVisage.<anonymous> (AuthComplementScreens.kt:697)");
                    }
                    ScreenScaffold.Scaffold(title, null, null, action, null, false, 0L, composer, 0, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
