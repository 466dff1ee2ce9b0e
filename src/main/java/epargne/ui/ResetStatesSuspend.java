package epargne.ui;

import Ab.a_2;

import Bb.i_2;

import Kb.o_2;

import Wb.B_2;

import Z1.p4_2;

import androidx.compose.runtime.MutableState;

import vb.z;

import zb.c_2;

/**
 * Coroutine body that runs once and never suspends. It clears loading, error and dialog states to
 * false when trigger is positive.
 */
public final class ResetStatesSuspend extends i_2 implements o_2 {
    // The states are cleared only when this is greater than zero.
    public final int trigger;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState dialogState;

    public ResetStatesSuspend(int trigger, MutableState loadingState, MutableState errorState, MutableState dialogState, c_2 continuation) {
        super(2, continuation);
        this.trigger = trigger;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call runs a fresh copy bound to the given continuation. It always returns unit.
        ResetStatesSuspend resetStatesSuspend = (ResetStatesSuspend) create((B_2) obj, (c_2) obj2);
        z unit = z.a;
        resetStatesSuspend.invokeSuspend(unit);
        return unit;
    }

    /**
     * The receiver argument is ignored. Only the captured trigger and states carry over.
     */
    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        MutableState errorState = this.errorState;
        MutableState dialogState = this.dialogState;
        return new ResetStatesSuspend(this.trigger, this.loadingState, errorState, dialogState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        // A trigger of zero or below leaves all three states as they are.
        if (this.trigger > 0) {
            Boolean bool = Boolean.FALSE;
            this.loadingState.setValue(bool);
            this.errorState.setValue(bool);
            this.dialogState.setValue(bool);
        }
        return z.a;
    }
}
