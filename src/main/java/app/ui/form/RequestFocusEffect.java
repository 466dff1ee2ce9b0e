/*
 * Coroutine effect that ties a callback over a FocusRequester to the completion of the launching
 * scope's job. Invoke builds a fresh instance through create, which records the scope, then runs
 * the body at once. The body only registers the handler, so it returns Unit without suspending,
 * and the callback runs later when that job completes.
 */
package app.ui.form;

import app.actions.CallbackLambda;

import app.coroutines.ResultKt;

import androidx.compose.ui.focus.FocusRequester;

import lambdas.SuspendLambda2;
import intrinsics.CoroutineSingletons;
import functions.ComposableFunction2;
import scopes.CoroutineLauncher;
import scopes.CoroutineScope;
import continuations.Continuation;
import core.Unit;

public final class RequestFocusEffect extends SuspendLambda2 implements ComposableFunction2 {
    public final FocusRequester focusRequester;
    /**
     * Only create sets this field, so invokeSuspend must run on an instance that create produced;
     * on any other instance it is still null.
     */
    public Object scope;

    public RequestFocusEffect(FocusRequester focusRequester, Continuation continuation) {
        super(2, continuation);
        this.focusRequester = focusRequester;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        RequestFocusEffect requestFocusEffect = new RequestFocusEffect(this.focusRequester, continuation);
        // The scope is stored before returning because invokeSuspend reads it to find the job.
        requestFocusEffect.scope = scope;
        return requestFocusEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RequestFocusEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        // The handler fires when the job completes, whether it finished normally or was cancelled,
        // and the handler wraps the same focus requester.
        CoroutineLauncher.getJob(coroutineScope.getCoroutineContext()).invokeOnCompletion(new CallbackLambda(this.focusRequester, 24));
        return Unit.INSTANCE;
    }
}
