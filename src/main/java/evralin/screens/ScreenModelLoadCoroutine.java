/*
 * Coroutine body that launches the screen model's load action as its own job in the screen model
 * scope. invoke makes a fresh instance through create for the given continuation and runs
 * invokeSuspend on it, which returns Unit straight away.
 */
package evralin.screens;

import app.presentation.ScreenModelLoadAction;
import app.presentation.EvraLinService;

import cafe.adriel.voyager.core.model.ScreenModelKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenModelLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EvraLinService screenModel;

    public ScreenModelLoadCoroutine(EvraLinService screenModel, Continuation continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelLoadCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A new instance per call keeps each run tied to its own continuation, and the instance
        // holds only the screen model.
        ScreenModelLoadCoroutine screenModelLoadCoroutine = (ScreenModelLoadCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenModelLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is thrown here, so no load is launched in that case.
        ResultKt.throwOnFailure(obj);
        EvraLinService evraLinService = this.screenModel;
        // The load job is not awaited and is cancelled along with the screen model scope.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelLoadAction(evraLinService, null));
        return Unit.INSTANCE;
    }
}
