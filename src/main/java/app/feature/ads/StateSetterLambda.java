/*
 * Writes one fixed value into a captured Compose MutableState when invoked, the value chosen by
 * kind. Kind 16 and any kind outside 0 to 28 instead flip a Boolean. The state is a raw
 * MutableState, so nothing at compile time ties a kind to the state's value type. Kinds 14, 15 and
 * 17 store Integer 0, Integer 1 and the string "pin"; every other kind stores a Boolean or null.
 */
package app.feature.ads;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateSetterLambda implements Function0 {
    public final int kind;
    /**
     * Every invoke writes through this one reference, so Compose readers of the state see each new
     * value.
     */
    public final MutableState state;

    public StateSetterLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds that set TRUE: 0, 5, 9, 10, 13, 19, 23, 26, 27. Kinds that set FALSE: 1, 8, 12,
        // 18, 24, 25, 28. Kinds that set null: 2, 3, 4, 6, 7, 11, 20, 21, 22.
        Boolean trueValue = Boolean.TRUE;
        Unit unit = Unit.INSTANCE;
        Boolean falseValue = Boolean.FALSE;
        MutableState mutableState = this.state;
        switch (this.kind) {
            case 0:
                mutableState.setValue(trueValue);
                return unit;
            case 1:
                mutableState.setValue(falseValue);
                return unit;
            case 2:
                mutableState.setValue(null);
                return unit;
            case 3:
                mutableState.setValue(null);
                return unit;
            case 4:
                mutableState.setValue(null);
                return unit;
            case 5:
                mutableState.setValue(trueValue);
                return unit;
            case 6:
                mutableState.setValue(null);
                return unit;
            case 7:
                mutableState.setValue(null);
                return unit;
            case 8:
                mutableState.setValue(falseValue);
                return unit;
            case 9:
                mutableState.setValue(trueValue);
                return unit;
            case 10:
                mutableState.setValue(trueValue);
                return unit;
            case 11:
                mutableState.setValue(null);
                return unit;
            case 12:
                mutableState.setValue(falseValue);
                return unit;
            case 13:
                mutableState.setValue(trueValue);
                return unit;
            case 14:
                // Autoboxed, so the state then holds an Integer (1 for kind 15), which the toggle
                // branches cannot read back: their Boolean cast would throw ClassCastException.
                mutableState.setValue(0);
                return unit;
            case 15:
                mutableState.setValue(1);
                return unit;
            case 16:
                // Reads, then writes: false becomes true and true becomes false. A null value
                // throws NullPointerException from booleanValue, and a non-Boolean throws
                // ClassCastException from the cast, before anything is written.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
            case 17:
                mutableState.setValue("pin");
                return unit;
            case 18:
                mutableState.setValue(falseValue);
                return unit;
            case 19:
                mutableState.setValue(trueValue);
                return unit;
            case 20:
                mutableState.setValue(null);
                return unit;
            case 21:
                mutableState.setValue(null);
                return unit;
            case 22:
                mutableState.setValue(null);
                return unit;
            case 23:
                mutableState.setValue(trueValue);
                return unit;
            case 24:
                mutableState.setValue(falseValue);
                return unit;
            case 25:
                mutableState.setValue(falseValue);
                return unit;
            case 26:
                mutableState.setValue(trueValue);
                return unit;
            case 27:
                mutableState.setValue(trueValue);
                return unit;
            case 28:
                mutableState.setValue(falseValue);
                return unit;
            default:
                // The same toggle as kind 16, so for example kind 29 or -1 flips the state rather
                // than failing.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return unit;
        }
    }
}
