/*
 * A coroutine lambda that, when started, launches the list-loading coroutine for an AuthViewModel
 * in that view model's own screen-model scope. invoke builds a fresh copy through create and runs
 * its body straight away; the body never suspends.
 */
package app.feature.profile;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import app.auth.flow.AuthViewModel;
import app.auth.flow.LoadListCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/**
 * Arity 2 in the super call matches the (scope, continuation) pair that invoke receives.
 */
public final class ScreenModelStartup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AuthViewModel screenModel;

    public ScreenModelStartup(AuthViewModel authViewModel, Continuation continuation) {
        super(2, continuation);
        this.screenModel = authViewModel;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ScreenModelStartup(this.screenModel, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast; the new instance keeps the same screen model and takes
        // the given continuation.
        ScreenModelStartup coroutine = (ScreenModelStartup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure, before any work is launched.
        ResultKt.throwOnFailure(obj);
        AuthViewModel authViewModel = this.screenModel;
        // The job belongs to the screen model's scope, so it outlives the caller's scope and is
        // cancelled with the screen model. Control returns at once, without waiting for the load.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(authViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadListCoroutine(authViewModel, null));
        return Unit.INSTANCE;
    }
}
