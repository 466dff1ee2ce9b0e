package app.dortalin.screens;

import Z1.p4_2;

import androidx.compose.runtime.MutableIntState;

/**
 * Seeds state with initialValue once, and only while the state still holds 0.
 */
public final class InitialIntStateSetter extends Bb.i_2 implements Kb.o_2 {
    public final int initialValue;
    public final MutableIntState state;

    public InitialIntStateSetter(int i, MutableIntState mutableIntState, zb.c_2 continuation) {
        super(2, continuation);
        this.initialValue = i;
        this.state = mutableIntState;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        // Each run gets a new instance with the same value and state, so runs never share a
        // continuation.
        return new InitialIntStateSetter(this.initialValue, this.state, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialIntStateSetter initialIntStateSetter = (InitialIntStateSetter) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        initialIntStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        MutableIntState mutableIntState = this.state;
        // Only set once, while the state is still 0
        if (mutableIntState.getIntValue() == 0) {
            int i = this.initialValue;
            // A zero or negative initialValue is ignored, and the state stays 0. A later run with
            // a positive value can still set it.
            if (i > 0) {
                mutableIntState.setIntValue(i);
            }
        }
        return vb.z.a;
    }
}
