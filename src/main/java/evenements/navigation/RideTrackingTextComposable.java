/*
 * Draws one of three fixed ride-tracking texts, chosen by kind when the shared instance is built:
 * the notice that the held amount is fully returned, the optional-comment hint, or the notice that
 * the held amount goes to the driver. Each branch repeats the same skip check, then emits its Text
 * between optional trace events. Kind 0 and the default branch use the secondary color with the
 * bodyMedium style, while kind 1 uses the tertiary color and leaves the style null.
 */
package evenements.navigation;

import androidx.compose.material3.MaterialTheme;
import app.ui.compat.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.theme.AppColors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RideTrackingTextComposable implements Function2 {
    /**
     * Fixed at construction; 0 and 1 select their own text and every other value, not only 2,
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Kinds 0, 1 and 2 respectively; these three instances carry no state besides kind and are the
     * only ones built here.
     */
    public static final RideTrackingTextComposable refundedTextInstance = new RideTrackingTextComposable(0);
    public static final RideTrackingTextComposable commentTextInstance = new RideTrackingTextComposable(1);
    public static final RideTrackingTextComposable transferredTextInstance = new RideTrackingTextComposable(2);

    public RideTrackingTextComposable(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        switch (this.kind) {
            case 0:
                // Written as the negation of the usual test: the text is drawn unless the low two
                // bits of changed equal 2 and the composer may skip.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1759873898, changed, -1, "com.brivaro.app.feature.transport.screens.ComposableSingletons$RideTrackingScreenKt.lambda-11.<anonymous> (RideTrackingScreen.kt:306)");
                    }
                    TextKt.Text__4IGK_g("Le montant bloqué à la commande vous sera rendu en entier.", null, AppColors.colors().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography((Composer) composer, MaterialTheme.$stable).getBodyMedium(), composer, 6, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1183427850, changed, -1, "com.brivaro.app.feature.transport.screens.ComposableSingletons$RideTrackingScreenKt.lambda-16.<anonymous> (RideTrackingScreen.kt:637)");
                    }
                    // The style argument is null here, unlike the other two branches, so only the
                    // tertiary color is set explicitly on this hint.
                    TextKt.Text__4IGK_g("Laisser un commentaire (optionnel)", null, AppColors.colors().textTertiary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(553931319, changed, -1, "com.brivaro.app.feature.transport.screens.ComposableSingletons$RideTrackingScreenKt.lambda-7.<anonymous> (RideTrackingScreen.kt:279)");
                    }
                    // This text states that the payment cannot be undone; it shares color and
                    // style with kind 0.
                    TextKt.Text__4IGK_g("Le montant bloqué à la commande sera versé au chauffeur. Ce geste ne peut pas être annulé.", null, AppColors.colors().textSecondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, MaterialTheme.INSTANCE.getTypography((Composer) composer, MaterialTheme.$stable).getBodyMedium(), composer, 6, 0, 65530);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return unit;
    }
}
