/*
 * Clears three Boolean MutableStates from a coroutine when a trigger value is positive. invoke
 * builds a fresh instance through create, copying the trigger and the three states. It then runs
 * invokeSuspend once without suspending. The states are only written here, never read.
 */
package epargne.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ResetStatesSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    // The states are cleared only when this is greater than zero.
    public final int trigger;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState dialogState;

    public ResetStatesSuspend(int trigger, MutableState loadingState, MutableState errorState, MutableState dialogState, Continuation continuation) {
        super(2, continuation);
        this.trigger = trigger;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dialogState = dialogState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ResetStatesSuspend resetStatesSuspend = (ResetStatesSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetStatesSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState errorState = this.errorState;
        MutableState dialogState = this.dialogState;
        return new ResetStatesSuspend(this.trigger, this.loadingState, errorState, dialogState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // For example, trigger 0 or -1 leaves all three states as they are, while trigger 1 resets
        // them.
        if (this.trigger > 0) {
            // The same Boolean.FALSE goes to the loading, error and dialog states in that order,
            // so all three end false within one call.
            Boolean bool = Boolean.FALSE;
            this.loadingState.setValue(bool);
            this.errorState.setValue(bool);
            this.dialogState.setValue(bool);
        }
        return Unit.INSTANCE;
    }
}
