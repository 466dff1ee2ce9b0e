/*
 * Restart lambda for composables that take one boolean and one other argument. When the recompose
 * scope reruns, invoke() calls the composable chosen by kind, passing the captured values and the
 * changed flags stored from the first call. A single untyped $content field carries whatever that
 * composable needs, so kind and content type must match at construction, or the cast in invoke
 * throws ClassCastException. Both constructors store the same fields.
 */
package agriculture.screens;

import aide.screens.AideCardComponents;
import aide.screens.AideCardModel;


import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import com.brivaro.app.data.immobilier.ReservationSejour;
import com.brivaro.app.domain.dortalin.PlanCote;

import paymentsheet.ui.PaymentSheetLayout;

import candidature.CandidatureComponents;
import candidature.CandidatureDialogTextLambda;

import dialog.DialogModel;
import dortalin.PlanCoteComponents;
import indicators.Indicators;
import items.CandidatureItem;
import mission.MissionScreens;
import reservation.ReservationComponents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the target: 0 RecolteForm, 1 AideCard, 3 StatusIndicator, 4 PlanCoteCard, 5
     * SheetLayout, 6 ReservationCard, 7 CandidatureCard and 8 DialogText. Kind 2 and any other
     * value go to MissionSwitch.
     */
    public final int kind;
    /**
     * Its runtime type depends on kind: Function4 for 0, AideCardModel for 1, Modifier for 3,
     * PlanCote for 4, ComposableLambda for 5, ReservationSejour for 6, CandidatureItem for 7,
     * DialogModel for 8, and Function1 otherwise.
     */
    public final Object $content;
    public final boolean $enabled;
    /**
     * Changed bitmask recorded when the composable first ran. Each restart uses it in place of the
     * value passed to invoke.
     */
    public final int $$changed;

    public ComposableDispatcher(Object content, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.$content = content;
        this.$enabled = enabled;
        this.$$changed = changed;
    }

    /**
     * Stores exactly what the other constructor stores; only the parameter order differs, with the
     * boolean first.
     */
    public ComposableDispatcher(boolean enabled, Object content, int changed, int kind) {
        this.kind = kind;
        this.$enabled = enabled;
        this.$content = content;
        this.$$changed = changed;
    }

    // Restarts the composable selected by kind; $content is cast to the type it expects
    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        Integer changed = (Integer) rawChanged;
        switch (this.kind) {
            case 0: {
                changed.intValue();
                // OR-ing 1 sets the force bit so that the rerun is not skipped, and
                // updateChangedFlags then adapts the remaining bits for a restart. For example,
                // stored flags of 6 become 7 before that adjustment.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // Argument order varies by target: RecolteForm, StatusIndicator, SheetLayout,
                // DialogText and MissionSwitch take the boolean first, while AideCard,
                // PlanCoteCard, ReservationCard and CandidatureCard take the content first.
                AgricultureScreensKt.RecolteForm(this.$enabled, (Function4) this.$content, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                AideCardComponents.AideCard((AideCardModel) this.$content, this.$enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                Indicators.StatusIndicator(this.$enabled, (Modifier) this.$content, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PlanCoteComponents.PlanCoteCard((PlanCote) this.$content, this.$enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PaymentSheetLayout.SheetLayout(this.$enabled, (ComposableLambda) this.$content, composer, flags);
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ReservationComponents.ReservationCard((ReservationSejour) this.$content, this.$enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CandidatureComponents.CandidatureCard((CandidatureItem) this.$content, this.$enabled, composer, flags);
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                CandidatureDialogTextLambda.DialogText(this.$enabled, (DialogModel) this.$content, composer, flags);
                return Unit.INSTANCE;
            }
            // Kind 2 has no case of its own, so it lands here together with every unknown kind,
            // and $content must then be a Function1.
            default: {
                changed.intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                MissionScreens.MissionSwitch(this.$enabled, (Function1) this.$content, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
