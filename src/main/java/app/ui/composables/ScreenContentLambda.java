/*
 * Stores the many arguments of one of three screen-level composables in a fixed set of fields and
 * replays them with a Composer when invoked. Each constructor fixes kind and maps its parameters
 * onto the fields in its own way: kind 0 for offreDemandeScreen, 1 for formScreen and 2 for
 * savedPaymentMethodButtons. invoke casts the fields back to the types that call needs. Field
 * names therefore say nothing about a field's contents for a given kind; first is a String for
 * kind 1 but a Function0 for kind 0.
 */
package app.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.screens.FormState;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Function1 onFirst;
    public final Function1 onSecond;
    /**
     * Holds a Function1 for kinds 0 and 1 but a PaymentMethodDetails for kind 2.
     */
    public final Object onThird;
    public final Function0 fourth;
    /**
     * Holds an AnimatedStepContent for kind 1, a Function0 for kind 0 and a Modifier for kind 2.
     */
    public final Object fifth;
    /**
     * Typed as kotlin.Function so it can hold a Function0 for kind 0, a Function1 for kind 1 or a
     * Function2 for kind 2.
     */
    public final Function sixth;
    public final Function0 seventh;
    /**
     * Holds a Function0 for kinds 0 and 1 and a SavedPaymentMethodState for kind 2.
     */
    public final Object eighth;
    public final int flags;
    public final int flags1;

    /**
     * Sets kind 1 and fills the fields in the order they are declared.
     */
    public ScreenContentLambda(FormState target, boolean enabled, String first, String second, Function1 onFirst, Function1 onSecond, Function1 onThird, Function0 fourth, functions.AnimatedStepContent fifth, Function1 sixth, Function0 seventh, Function0 eighth, int flags, int flags1) {
        kind = 1;
        this.target = target;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.flags = flags;
        this.flags1 = flags1;
    }

    /**
     * Sets kind 0. seventh and eighth receive the sixth and seventh parameters, while first,
     * second, fifth and sixth take later ones. invoke passes the fields back in exactly this
     * parameter order, so offreDemandeScreen receives the callbacks in the order they were given.
     */
    public ScreenContentLambda(OffreDemandeUiState target, Function1 onFirst, Function1 onSecond, Function1 onThird, Function0 fourth, Function0 seventh, Function0 eighth, Function0 first, Function0 second, Function0 fifth, Function0 sixth, boolean enabled, int flags, int flags1) {
        kind = 0;
        this.target = target;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.fourth = fourth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.enabled = enabled;
        this.flags = flags;
        this.flags1 = flags1;
    }

    /**
     * Sets kind 2. As with kind 0, invoke reads the fields in this constructor's parameter order,
     * so the mapping of parameters to fields must change together with that call.
     */
    public ScreenContentLambda(List target, paymentmethod.PaymentMethodDetails onThird, savedpayment.SavedPaymentMethodState eighth, savedpayment.SavedPaymentMethodConfig first, boolean enabled, Function0 fourth, Function1 onFirst, Function1 onSecond, uiaction.ActionModel second, Modifier fifth, Function2 sixth, Function0 seventh, int flags, int flags1) {
        kind = 2;
        this.target = target;
        this.onThird = onThird;
        this.eighth = eighth;
        this.first = first;
        this.enabled = enabled;
        this.fourth = fourth;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.second = second;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                ((Integer) obj2).getClass();
                // flags gets bit 0 set but flags1 does not; stored flags 0 and flags1 4 are
                // forwarded as updateChangedFlags(1) and updateChangedFlags(4).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
                OffreDemandeScreenKt.offreDemandeScreen((OffreDemandeUiState) this.target, this.onFirst, this.onSecond, (Function1) this.onThird, this.fourth, this.seventh, (Function0) this.eighth, (Function0) this.first, (Function0) this.second, (Function0) this.fifth, (Function0) this.sixth, this.enabled, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
                FormScreenKt.formScreen((FormState) this.target, this.enabled, (String) this.first, (String) this.second, this.onFirst, this.onSecond, (Function1) this.onThird, this.fourth, (functions.AnimatedStepContent) this.fifth, (Function1) this.sixth, this.seventh, (Function0) this.eighth, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            }
            // Covers kind 2 and any other value; the casts assume the fields were filled by the
            // List constructor.
            default: {
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags1);
                savedpayment.SavedPaymentMethodButtonKt.savedPaymentMethodButtons((List) this.target, (paymentmethod.PaymentMethodDetails) this.onThird, (savedpayment.SavedPaymentMethodState) this.eighth, (savedpayment.SavedPaymentMethodConfig) this.first, this.enabled, this.fourth, this.onFirst, this.onSecond, (uiaction.ActionModel) this.second, (Modifier) this.fifth, (Function2) this.sixth, this.seventh, composer, updateChangedFlags, updateChangedFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}
