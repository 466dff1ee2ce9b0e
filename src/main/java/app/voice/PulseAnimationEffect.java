package app.voice;

import Wb.B_2;

import Z1.p4_2;

import app.ui.compose.ComposableFunction2;

import androidx.compose.runtime.MutableFloatState;

import vb.z;

/**
 * Coroutine body that raises floatState to 1.0f. The values of count, disabled and floatState are
 * captured when it is built.
 */
public final class PulseAnimationEffect extends Bb.i_2 implements ComposableFunction2 {
    public final int count;
    public final boolean disabled;
    public final MutableFloatState floatState;

    public PulseAnimationEffect(int count, boolean disabled, MutableFloatState mutableFloatState, zb.c_2 continuation) {
        super(2, continuation);
        this.count = count;
        this.disabled = disabled;
        this.floatState = mutableFloatState;
    }

    @Override
    public final zb.c_2 create(Object scope, zb.c_2 continuation) {
        // Each launch gets a fresh instance with the same captured values and the new
        // continuation.
        return new PulseAnimationEffect(this.count, this.disabled, this.floatState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PulseAnimationEffect) create((B_2) coroutineScope, (zb.c_2) continuation)).invokeSuspend(z.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Ab.a_2 suspended = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(result);
        // Sets the value to full once the count is positive and the effect is not disabled.
        if (this.count > 0 && !this.disabled) {
            this.floatState.setFloatValue(1.0f);
        }
        // Never suspends and never lowers the value. With count at or below zero, or with disabled
        // set, the state is left untouched.
        return z.a;
    }
}
