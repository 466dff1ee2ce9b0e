/*
 * Coroutine body that starts a trip load for an InterurbainScreenModel. Invoking it copies itself
 * for the given continuation and runs invokeSuspend. invokeSuspend launches
 * LoadTrajetsContinuation in the model's screen-model scope and returns at once. The load
 * therefore runs in that scope, independent of this coroutine, and each invocation launches one
 * more load.
 */
package app.transport.interurbain;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelRefresher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InterurbainScreenModel model;

    public ScreenModelRefresher(InterurbainScreenModel interurbainScreenModel, Continuation continuation) {
        super(2, continuation);
        this.model = interurbainScreenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelRefresher(this.model, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke drops the result of invokeSuspend and returns Unit. invokeSuspend here never
        // returns the suspended marker.
        ScreenModelRefresher screenModelRefresher = (ScreenModelRefresher) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenModelRefresher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        InterurbainScreenModel interurbainScreenModel = this.model;
        // getClass() fails with NullPointerException when the model is null, before anything is
        // launched.
        interurbainScreenModel.getClass();
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(interurbainScreenModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadTrajetsContinuation(interurbainScreenModel, null));
        return Unit.INSTANCE;
    }
}
