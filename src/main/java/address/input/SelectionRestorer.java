/*
 * Writes a stored set of values back into the address form, but only while the shared
 * AddressFormModel is in a CheckedState. With flag true it restores previousValues, and otherwise
 * it restores savedValues. create ignores its value and just copies the model and flag, and invoke
 * builds that fresh instance and runs invokeSuspend on it at once.
 */
package address.input;

import addressform.AddressFormInput;

import app.ui.form.FormValues;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SelectionRestorer extends Bb.i_2 implements Kb.o_2 {
    public final AddressFormModel state;
    public final boolean flag;

    public SelectionRestorer(AddressFormModel state, boolean flag, zb.c_2 continuation) {
        super(2, continuation);
        this.state = state;
        this.flag = flag;
    }

    @Override
    public final zb.c_2 create(Object value, zb.c_2 continuation) {
        return new SelectionRestorer(this.state, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SelectionRestorer selectionRestorer = (SelectionRestorer) create((Wb.B_2) scope, (zb.c_2) completion);
        vb.z unit = vb.z.a;
        selectionRestorer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(result);
        AddressFormModel addressFormModel = this.state;
        FormState state = (FormState) addressFormModel.stateFlow.getValue();
        if (state instanceof CheckedState) {
            boolean restorePrevious = this.flag;
            AddressFormInput addressFormInput = addressFormModel.formInput;
            if (restorePrevious) {
                LinkedHashMap values = addressFormModel.previousValues;
                // A null previousValues leaves the form untouched rather than clearing it.
                if (values != null) {
                    // Throws NullPointerException if formInput is null, before values is cast to
                    // FormValues.
                    addressFormInput.getClass();
                    ((FormValues) addressFormInput.values).setValues(values);
                }
            } else {
                Map values2 = addressFormModel.savedValues;
                // A null savedValues is replaced by wb.A_2.a, so this branch always calls
                // setValues.
                Map values3 = values2 == null ? wb.A_2.a : values2;
                addressFormInput.getClass();
                ((FormValues) addressFormInput.values).setValues(values3);
            }
        }
        return vb.z.a;
    }
}
