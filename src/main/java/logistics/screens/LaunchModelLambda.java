/*
 * Runs once per coroutine start: invoke makes a fresh instance through create, bound to the given
 * continuation, then calls invokeSuspend. That fires a NavigatorAction job and completes without
 * suspending. Because the job goes into the model's screen-model scope rather than the current
 * one, it outlives cancellation of the calling coroutine and is cancelled with the screen model
 * instead. The only shared state is the captured $model, which create carries into each copy.
 */
package logistics.screens;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import app.presentation.LogisticsViewModel;
import app.presentation.NavigatorAction;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Coroutine body that gives BuildersKt.launch the model's screen scope and a NavigatorAction for $model. This
 * matches variant 0 of ScreenModelActionLambda, but runs as a coroutine.
 */
public final class LaunchModelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogisticsViewModel $model;

    public LaunchModelLambda(LogisticsViewModel logisticsViewModel, Continuation continuation) {
        super(2, continuation);
        this.$model = logisticsViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LaunchModelLambda(this.$model, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LaunchModelLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows any failure passed in on resume; invoke always passes Unit, so this only
        // matters if the body is resumed some other way.
        ResultKt.throwOnFailure(result);
        LogisticsViewModel logisticsViewModel = this.$model;
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(logisticsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new NavigatorAction(logisticsViewModel, null, null));
        return Unit.INSTANCE;
    }
}
