/*
 * Runs, as a coroutine body, a single call to the launchRequest callback of the captured
 * LocationState and then completes without suspending. invoke builds a fresh copy through create
 * and runs invokeSuspend on it directly with Unit, returning Unit whatever invokeSuspend yields.
 */
package evenements.navigation;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import location.LocationState;

public final class CallbackSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationState $holder;

    public CallbackSuspendAction(LocationState locationState, Continuation continuation) {
        super(2, continuation);
        this.$holder = locationState;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each new continuation gets its own instance sharing the same holder; the value argument
        // is ignored.
        return new CallbackSuspendAction(this.$holder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CallbackSuspendAction callbackSuspendAction = (CallbackSuspendAction) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        callbackSuspendAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the resume value, so launchRequest is not called when the
        // coroutine was resumed with an error.
        ResultKt.throwOnFailure(result);
        this.$holder.launchRequest.invoke();
        return Unit.INSTANCE;
    }
}
