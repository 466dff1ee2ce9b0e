/*
 * Reads a Compose State when invoked and either runs its value as a callback or returns the value
 * itself. The kind fixed at construction decides which, and the State is read fresh on every call.
 */
package app.maps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.State;

public final class StateValueAction implements Function0 {
    // Selects how the state value is used: 0 runs it, 1 and 2 return it as Boolean, else as String.
    public final int kind;
    public final State state;

    public StateValueAction(State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        State state = this.state;
        switch (kind) {
            // Throws ClassCastException if the value is not a Function0; the callback's own result
            // is dropped and Unit is returned.
            case 0:
                ((Function0) state.getValue()).invoke();
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) state.getValue();
                // Unboxing throws NullPointerException when the state holds null, so kinds 1 and 2
                // never return null.
                bool.booleanValue();
                return bool;
            case 2:
                Boolean bool2 = (Boolean) state.getValue();
                bool2.booleanValue();
                return bool2;
            default:
                // A null value passes the String cast and is returned as null.
                return (String) state.getValue();
        }
    }
}
