/*
 * Acts as a two-argument composable body: invoke receives the current Composer and an int of
 * change flags boxed as a Number, and the index fixed at construction picks which body runs. Every
 * branch follows the same sequence: it tests the flags to skip unchanged content, opens a trace
 * section if tracing is on, emits one component that receives the stored action, and then closes
 * the trace section. Because the index and action fields are final, one instance always renders
 * the same body with the same callback.
 */
package aide.screens;

import app.ui.compat.AppBarKt;
import app.ui.compat.ColorsKt;
import androidx.compose.material.IconButtonKt;
import androidx.compose.material.MaterialTheme;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.ui.compat.Dp;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.immobilier.screens.SejourDialogLabels;
import app.immobilier.screens.VisiteDialogLabels;
import app.chat.screens.ChatTopBarIcons;
import app.ui.components.ScreenScaffold;
import app.ui.composables.BeneficiaryFormLabels;
import evenements.navigation.RideTrackingResources;

/**
 * Renders one of several fixed composable bodies, chosen by index. Each body wires the same action
 * into a button, icon or scaffold. Every branch returns Unit.INSTANCE, so callers get no result
 * from invoke.
 */
public final class ComposableContentLambda implements Function2 {
    // Selects which content body invoke renders.
    public final int index;
    /**
     * Callback handed to the emitted component: it is the click handler of each text button and of
     * the icon button, and the fourth Scaffold argument in cases 0 and 2. Cases 3 and 4 emit
     * nothing when it is null.
     */
    public final Function0 action;

    /**
     * Index is not range-checked. Any value other than 0 to 4 and 7 to 10 falls to the default
     * branch and renders the chat back icon.
     */
    public ComposableContentLambda(int index, Function0 action) {
        this.index = index;
        this.action = action;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        // Each branch begins with casts that require value to be a Composer and flags a Number;
        // anything else throws ClassCastException before any content is emitted.
        switch (index) {
            case 0: {
                Composer composer = (Composer) value;
                // Only the two lowest bits of changed are tested. With changed = 6, 6 & 3 = 2, so
                // the body is skipped if the composer is skipping. With changed = 1, 1 & 3 = 1, so
                // the body always renders.
                int changed = ((Number) flags).intValue();
                // Skip recomposition when nothing changed.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is optional, and traceEventStart and traceEventEnd sit in the same
                    // else branch, so every trace section that is started is closed before the
                    // branch returns.
                    if (ComposerKt.isTraceInProgress()) {
                        // The numeric key and the description string are passed as they stand;
                        // they only label the trace section and do not change what is drawn.
                        ComposerKt.traceEventStart(-1050282140, changed, -1,
                                "com.brivaro.app.feature.aide.screens.PageArticleAide.<anonymous> (AideDepannageScreens.kt:134)");
                    }
                    // Compared with case 2, this call sets the third argument and passes different
                    // trailing integers (390 and 114 here, 0 and 118 there); keep these values as
                    // they are.
                    ScreenScaffold.Scaffold("Dépannage", null, "Centre d'aide", action, null, false, 0L, composer, 390, 114);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                // Unit.INSTANCE is returned whether the body was skipped or rendered, so a caller
                // cannot tell the two outcomes apart.
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-121095676, changed, -1,
                                "com.brivaro.app.feature.transport.screens.RatingDialog.<anonymous> (RideTrackingScreen.kt:668)");
                    }
                    // The button content comes from a shared label composable held in
                    // RideTrackingResources, not from a string built here.
                    Function3 ratingLabel = RideTrackingResources.ratingLabel;
                    // In this TextButton call the action is the click handler and the Function3
                    // label is the content lambda. Cases 7 to 10 repeat the same call with other
                    // labels.
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, ratingLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1943514464, changed, -1,
                                "com.brivaro.app.feature.wallet.screens.EcranBientotDisponible.<anonymous> (WalletBientotDisponibleScreens.kt:63)");
                    }
                    // Same scaffold call as case 0, but with a different literal title, a null
                    // third argument and different trailing integers.
                    ScreenScaffold.Scaffold("Conversion de devises", null, null, action, null, false, 0L, composer, 0, 118);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1829245295, changed, -1,
                                "com.brivaro.app.ui.components.BrivaroTopBar.<anonymous> (BrivaroTopBar.kt:68)");
                    }
                    // The field is copied to a local before the null check. When no action was
                    // supplied, this branch emits nothing except the trace calls.
                    Function0 action = this.action;
                    if (action != null) {
                        ScreenScaffold.NavigationIcon(0, action, composer, null);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-132809384, changed, -1,
                                "com.brivaro.app.ui.components.BrivaroTopBarCentered.<anonymous> (BrivaroTopBar.kt:120)");
                    }
                    // This body is identical to case 3 apart from the trace key and description,
                    // so a change made in case 3 has to be repeated here to keep the two alike.
                    Function0 action = this.action;
                    if (action != null) {
                        ScreenScaffold.NavigationIcon(0, action, composer, null);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1564787628, changed, -1,
                                "com.brivaro.id.ui.FormulaireBeneficiaire.<anonymous> (EcranSociete.kt:382)");
                    }
                    // Same TextButton pattern as case 1; only the label composable and the trace
                    // label differ.
                    Function3 label = BeneficiaryFormLabels.label;
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, label, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2100779036, changed, -1,
                                "com.brivaro.app.feature.immobilier.screens.DialogueDatesSejour.<anonymous> (ComposantsSejour.kt:286)");
                    }
                    Function3 confirmLabel = SejourDialogLabels.confirmLabel;
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, confirmLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(191736184, changed, -1,
                                "com.brivaro.app.feature.immobilier.screens.DialogueCompteRendu.<anonymous> (DemandesVisiteScreen.kt:320)");
                    }
                    // Cases 9 and 10 read two different labels from the same VisiteDialogLabels
                    // holder while sharing the same kind of callback.
                    Function3 reportLabel = VisiteDialogLabels.reportLabel;
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, reportLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) value;
                int changed = ((Number) flags).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1819428472, changed, -1,
                                "com.brivaro.app.feature.immobilier.screens.DialogueDeplacerVisite.<anonymous> (DemandesVisiteScreen.kt:267)");
                    }
                    Function3 moveLabel = VisiteDialogLabels.moveLabel;
                    ButtonKt.TextButton(action, null, false, null, null, null, null, null, null, moveLabel, composer, 805306368, 510);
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
                        ComposerKt.traceEventStart(-605396197, changed, -1,
                                "com.brivaro.app.feature.messaging.screens.ChatTopBar.<anonymous> (ChatScreen.kt:315)");
                    }
                    Function2 backIcon = ChatTopBarIcons.backIcon;
                    // IconButton receives the action as its click handler and backIcon as its
                    // content lambda.
                    androidx.compose.material3.IconButtonKt.IconButton(action, null, false, null, null, backIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
