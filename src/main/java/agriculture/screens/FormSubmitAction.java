/*
 * Submit callback for a form whose three text fields live in Compose MutableState objects. It
 * passes their current values, together with a fixed amount, to a four-argument onSubmit. The
 * chosen constructor fixes the kind: onSubmit first gives kind 1, a state first gives kind 0. Kind
 * 0 submits the raw values, but only when the first state is non-null. Kind 1 trims every value
 * and turns a blank third value into null.
 */
package agriculture.screens;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

public final class FormSubmitAction implements Function0 {
    public final int kind;
    public final Function4 $onSubmit;
    public final Double $amount;
    public final MutableState $firstState;
    public final MutableState $secondState;
    public final MutableState $thirdState;

    public FormSubmitAction(Function4 onSubmit, Double amount, MutableState firstState, MutableState secondState, MutableState thirdState) {
        this.kind = 1;
        this.$onSubmit = onSubmit;
        this.$amount = amount;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$thirdState = thirdState;
    }

    public FormSubmitAction(MutableState firstState, Function4 onSubmit, Double amount, MutableState secondState, MutableState thirdState) {
        this.kind = 0;
        this.$firstState = firstState;
        this.$onSubmit = onSubmit;
        this.$amount = amount;
        this.$secondState = secondState;
        this.$thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Submits only once a value has been selected
                String value = (String) this.$firstState.getValue();
                if (value != null) {
                    String first = (String) this.$secondState.getValue();
                    String second = (String) this.$thirdState.getValue();
                    // The arguments do not follow state order: the second and third states come
                    // first, then the first state's value, then the amount.
                    this.$onSubmit.invoke(first, second, value, this.$amount);
                }
                return Unit.INSTANCE;
            }
            default: {
                // The states are read at invoke time, so the latest field contents are sent. Each
                // state must hold a non-null String here, because the value is cast and trimmed
                // directly.
                String dateIso = StringsKt.trim((String) this.$firstState.getValue()).toString();
                String quantite = StringsKt.trim((String) this.$secondState.getValue()).toString();
                String unite = StringsKt.trim((String) this.$thirdState.getValue()).toString();
                // A third field of "  " trims to an empty string and is sent as null, while " kg "
                // is sent as "kg".
                String str = StringsKt.isBlank(unite) ? null : unite;
                // In this kind the amount is the third argument and the optional third field the
                // fourth, the reverse of kind 0.
                this.$onSubmit.invoke(dateIso, quantite, this.$amount, str);
                return Unit.INSTANCE;
            }
        }
    }
}
