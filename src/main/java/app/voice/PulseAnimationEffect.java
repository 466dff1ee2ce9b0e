/*
 * Coroutine body that sets a shared float state to 1.0 when a count is positive and a flag is
 * clear, then finishes without suspending. create copies the captured count, flag and state into a
 * fresh instance bound to the new continuation. invoke builds one that way and runs invokeSuspend
 * at once with Unit. The state object is shared with whoever passed it in, so anything reading it
 * sees the write.
 */
package app.voice;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableFloatState;

public final class PulseAnimationEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int count;
    public final boolean disabled;
    public final MutableFloatState floatState;

    public PulseAnimationEffect(int count, boolean disabled, MutableFloatState mutableFloatState, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.count = count;
        this.disabled = disabled;
        this.floatState = mutableFloatState;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new PulseAnimationEffect(this.count, this.disabled, this.floatState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((PulseAnimationEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result is a failure, before any state is touched.
        ResultKt.throwOnFailure(result);
        // Sets the value to full once the count is positive and the effect is not disabled.
        if (this.count > 0 && !this.disabled) {
            this.floatState.setFloatValue(1.0f);
        }
        return Unit.INSTANCE;
    }
}
