/*
 * Coroutine body that launches the screen model's start action in the screen model scope and then
 * completes at once. create, invoke and invokeSuspend follow the same pattern as the load and init
 * coroutines and differ only in the action they launch.
 */
package evralin.screens;

import app.presentation.ScreenModelStartAction;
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

public final class ScreenModelStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EvraLinService screenModel;

    public ScreenModelStartCoroutine(EvraLinService screenModel, Continuation continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelStartCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create always returns a ScreenModelStartCoroutine, so the cast holds; the scope argument
        // itself is not stored.
        ScreenModelStartCoroutine screenModelStartCoroutine = (ScreenModelStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenModelStartCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in on resumption before the start action is launched.
        ResultKt.throwOnFailure(obj);
        EvraLinService evraLinService = this.screenModel;
        // The start action runs as a separate job that this body does not await, and it is
        // cancelled if the screen model scope is.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelStartAction(evraLinService, null));
        return Unit.INSTANCE;
    }
}
