/*
 * Suspend lambda run with a CoroutineScope. create builds a fresh instance sharing the same
 * viewModel, and invoke runs that instance's body once. invokeSuspend sets the model's state flow
 * to SearchState.Loading. It then launches an AdFormLoadJob in the model's own scope with default
 * start. The body has no suspension point, so it finishes in one pass and returns Unit.
 */
package app.feature.ads;

import ads.AdFormLoadJob;
import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

/** Resets the lead form's state (opening) and then launches its load in the model's scope, as {@link SearchViewModel#ouvrir} does. */
public final class StateResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchViewModel viewModel;

    public StateResetContinuation(SearchViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call gets its own instance and continuation through create, so runs never share
        // coroutine state.
        StateResetContinuation resetContinuation = (StateResetContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The invokeSuspend result is not returned. That holds only because this body can never
        // suspend.
        resetContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new StateResetContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value it was resumed with is a failure, before any state changes.
        ResultKt.throwOnFailure(result);
        SearchViewModel adsViewModel = this.viewModel;
        SearchState.Loading searchReset = SearchState.Loading.INSTANCE;
        MutableStateFlow stateFlow = adsViewModel.getState();
        stateFlow.getClass();
        // Loading is published before the job is launched, so collectors see Loading before the
        // load can write its own result.
        stateFlow.setValue(searchReset);
        AdFormLoadJob reload = new AdFormLoadJob(adsViewModel, null);
        // Launched in the model's scope, not the caller's, so the load is a child of that scope
        // and is cancelled with it.
        BuildersKt.launch(adsViewModel.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reload);
        return Unit.INSTANCE;
    }
}
