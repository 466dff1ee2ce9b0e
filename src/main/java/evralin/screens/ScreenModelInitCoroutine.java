/*
 * Coroutine body that, once started, launches the screen model's init and reload actions as two
 * separate jobs in the screen model scope. create builds a fresh copy bound to each new
 * continuation, invoke calls create and then invokeSuspend, and invokeSuspend does the launching
 * without suspending.
 */
package evralin.screens;

import app.presentation.ScreenModelInitAction;
import app.presentation.ScreenModelReloadAction;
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

public final class ScreenModelInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EvraLinService screenModel;

    public ScreenModelInitCoroutine(EvraLinService screenModel, Continuation continuation) {
        super(2, continuation);
        this.screenModel = screenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelInitCoroutine(this.screenModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke ignores what invokeSuspend returns and always yields Unit, which matches
        // invokeSuspend because it never suspends.
        ScreenModelInitCoroutine screenModelInitCoroutine = (ScreenModelInitCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        screenModelInitCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result, before anything is
        // launched.
        ResultKt.throwOnFailure(obj);
        EvraLinService evraLinService = this.screenModel;
        // Init is launched before reload, but neither job waits for the other, so reload may run
        // while init is still working.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelInitAction(evraLinService, null));
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(evraLinService), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenModelReloadAction(evraLinService, null));
        return Unit.INSTANCE;
    }
}
