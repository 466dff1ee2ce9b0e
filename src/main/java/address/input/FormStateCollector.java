/*
 * Reacts to a map of field values. When the shared AddressFormModel is in a CheckedState, it
 * unwraps each FieldValue to its value and stores the result as savedValues if it differs from
 * previousValues. It then hands the state flow a new CheckedState that tells whether the two
 * matched. create copies the model reference and puts the incoming map in collected, and invoke
 * builds that fresh instance and runs invokeSuspend on it at once.
 */
package address.input;

import fields.FieldValue;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class FormStateCollector extends Bb.i_2 implements Kb.o_2 {
    public Object collected;
    public final AddressFormModel state;

    public FormStateCollector(AddressFormModel state, zb.c_2 continuation) {
        super(2, continuation);
        this.state = state;
    }

    @Override
    public final zb.c_2 create(Object value, zb.c_2 continuation) {
        FormStateCollector formStateCollector = new FormStateCollector(this.state, continuation);
        formStateCollector.collected = value;
        return formStateCollector;
    }

    @Override
    public final Object invoke(Object values, Object completion) {
        FormStateCollector formStateCollector = (FormStateCollector) create((Map) values, (zb.c_2) completion);
        vb.z unit = vb.z.a;
        formStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        Z1.p4_2.b(result);
        Map map = (Map) this.collected;
        Zb.s0_2 mutableStateFlow = this.state.stateFlow;
        FormState state = (FormState) mutableStateFlow.getValue();
        if (state instanceof CheckedState) {
            int initialCapacity = wb.H_2.a(map.size());
            LinkedHashMap savedValues = new LinkedHashMap(initialCapacity);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // A value that is not a FieldValue throws ClassCastException, and a null value
                // throws NullPointerException.
                savedValues.put(entry.getKey(), ((FieldValue) entry.getValue()).value);
            }
            AddressFormModel formState = this.state;
            Map previousValues = formState.previousValues;
            // Example: the incoming map {city → FieldValue("Lyon")} against previousValues {city →
            // "Lyon"} gives true, while a null previousValues gives false because Map.equals(null)
            // is false.
            boolean checked = savedValues.equals(previousValues);
            AddressFormModel formState2 = this.state;
            if (!checked) {
                formState2.savedValues = savedValues;
            }
            CheckedState newState = new CheckedState(checked);
            mutableStateFlow.getClass();
            mutableStateFlow.k(null, newState);
            return vb.z.a;
        }
        return vb.z.a;
    }
}
