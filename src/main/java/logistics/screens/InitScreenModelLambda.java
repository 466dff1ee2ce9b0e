/*
 * Coroutine body that starts trip loading for a TripSearchModel: it launches LoadTripsBlock in the
 * model's screen-model scope and returns without waiting. The job is a child of that scope, not of
 * the scope this body runs in, so cancelling the caller does not stop it, while cancelling the
 * screen model's scope does. create and invoke give each run its own instance bound to a fresh
 * continuation.
 */
package logistics.screens;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import logistics.model.LoadTripsBlock;
import logistics.model.TripSearchModel;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class InitScreenModelLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TripSearchModel $screenModel;

    public InitScreenModelLambda(TripSearchModel screenModel, Continuation continuation) {
        super(2, continuation);
        this.$screenModel = screenModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new InitScreenModelLambda(this.$screenModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((InitScreenModelLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure in the resume value before any loading starts.
        ResultKt.throwOnFailure(result);
        TripSearchModel tripSearchModel = this.$screenModel;
        // EmptyCoroutineContext keeps the scope's own context and CoroutineStart.DEFAULT schedules
        // the job at once; the Job that launch returns is not kept.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(tripSearchModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTripsBlock(tripSearchModel, null));
        return Unit.INSTANCE;
    }
}
