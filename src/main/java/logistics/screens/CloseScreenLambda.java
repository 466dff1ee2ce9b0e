/*
 * Coroutine body that asks the captured LogisticsViewModel to reload, then finishes without
 * suspending. create builds a fresh copy bound to a new continuation, and invoke chains create and
 * invokeSuspend. Each run therefore works on its own instance while sharing the same model.
 */
package logistics.screens;

import kotlin.ResultKt;

import app.presentation.LogisticsViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CloseScreenLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogisticsViewModel $model;

    public CloseScreenLambda(LogisticsViewModel model, Continuation continuation) {
        super(2, continuation);
        this.$model = model;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CloseScreenLambda(this.$model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CloseScreenLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried in the resume value; invoke passes Unit, so on that path it
        // returns normally and reload runs.
        ResultKt.throwOnFailure(result);
        this.$model.reload();
        return Unit.INSTANCE;
    }
}
