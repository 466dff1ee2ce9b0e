/*
 * Coroutine body that asks the captured swap screen model to refresh and then finishes without
 * suspending. create builds a fresh copy bound to a new continuation. invoke builds that copy from
 * the scope and continuation it receives and runs its invokeSuspend at once, so each launch uses
 * its own instance.
 */
package app.actions2;

import swap.SwapScreenModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SwapScreenModel $model;

    public LoadLambda(SwapScreenModel swapScreenModel, Continuation continuation) {
        super(2, continuation);
        this.$model = swapScreenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadLambda(this.$model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be the CoroutineScope and obj2 the Continuation; any other types fail these
        // casts with ClassCastException.
        LoadLambda lambda = (LoadLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result carries a failure, it is rethrown here and refresh is never
        // reached.
        ResultKt.throwOnFailure(obj);
        this.$model.refresh();
        return Unit.INSTANCE;
    }
}
