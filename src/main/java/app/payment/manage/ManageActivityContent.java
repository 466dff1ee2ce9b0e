/*
 * Compose content for ManageActivity, in two variants of one class. Any variant other than 0 wraps
 * a text-style render call around a remembered variant-0 instance. Variant 0 collects the
 * activity's state, remembers a text setter and a click action, and renders a scaffold whose body
 * is NavigationLocals. Each replace group opened here must be closed in the same branch.
 */
package app.payment.manage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.feature.profile.StateTextSetter;
import app.math.SlotFactory;
import app.math.StateCollector;

import com.stripe.android.paymentelement.embedded.manage.ManageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scaffold.ScaffoldContent;

import slots.ComposeSlot;

import theming.StripeTextStyles;

/**
 * The variant selects the outer wrapper (any non-zero value) or the inner scaffold (0); the
 * activity is shared by both.
 */
public final class ManageActivityContent implements Kb.o_2 {
    public final int variant;
    public final ManageActivity activity;

    public ManageActivityContent(ManageActivity manageActivity, int i) {
        this.variant = i;
        this.activity = manageActivity;
    }

    @Override // Kb.o_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // When the low two flag bits equal 2 and the composer may skip, the whole group is
                // skipped: flags 2 skip, while flags 3 always run the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1304251054, intValue, -1, "com.stripe.android.paymentelement.embedded.manage.ManageActivity.onCreate.<anonymous>.<anonymous> (ManageActivity.kt:82)");
                    }
                    ManageActivity manageActivity = this.activity;
                    // The collected value is a MutableState, so later changes to the source
                    // recompose this content.
                    MutableState collect = StateCollector.collect(manageActivity.i().c, composer, 0);
                    composer.startReplaceGroup(938748723);
                    boolean changed = composer.changed(collect);
                    Object rememberedValue = composer.rememberedValue();
                    // The setter is rebuilt only when the collected state object changes or
                    // nothing has been stored yet; otherwise the stored instance is reused.
                    if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new StateTextSetter(6, collect);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 function1 = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The remembered setter is turned into the slot handed to the scaffold as its
                    // first argument.
                    ComposeSlot create = SlotFactory.create(function1, composer, 1);
                    composer.startReplaceGroup(938754672);
                    boolean changedInstance = composer.changedInstance(manageActivity);
                    Object rememberedValue2 = composer.rememberedValue();
                    // Same remember pattern, keyed on the activity instance, so a new activity
                    // produces a new click action.
                    if (changedInstance || rememberedValue2 == Composer.Companion.getEmpty()) {
                        rememberedValue2 = new AppConstants(manageActivity, 4);
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    Kb.a_2 clickAction = (Kb.a_2) rememberedValue2;
                    composer.endReplaceGroup();
                    // The scaffold body is a remembered composable lambda that captures the same
                    // activity and collected state.
                    ScaffoldContent.render(create, null, 0.0f, clickAction, ComposableLambdaKt.rememberComposableLambda(1832322730, true, new NavigationLocals(manageActivity, collect), composer, 54), composer, 24584, 6);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                if ((intValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(573781948, intValue2, -1, "com.stripe.android.paymentelement.embedded.manage.ManageActivity.onCreate.<anonymous> (ManageActivity.kt:81)");
                    }
                    // The wrapper's content is a remembered lambda whose key matches the trace key
                    // used in variant 0, wrapping a new variant-0 instance for the same activity.
                    StripeTextStyles.render(null, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1304251054, true, new ManageActivityContent(this.activity, 0), composer2, 54), composer2, 12582912, 127);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
