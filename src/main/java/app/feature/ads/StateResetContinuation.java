package app.feature.ads;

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

/** Resets the view model state and then launches a reload in its scope. */
public final class StateResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdsViewModel viewModel;

    public StateResetContinuation(AdsViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Work runs on a fresh instance from create, so this instance itself is never resumed.
        StateResetContinuation resetContinuation = (StateResetContinuation) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        resetContinuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is dropped. Only the view model carries over.
        return new StateResetContinuation(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Read but never returned, so this body completes without suspending.
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        AdsViewModel adsViewModel = this.viewModel;
        SearchReset searchReset = SearchReset.INSTANCE;
        MutableStateFlow stateFlow = adsViewModel.stateFlow;
        stateFlow.getClass();
        // The reset is applied before the reload lambda is created.
        stateFlow.setValue(searchReset);
        AdsReloadLambda reload = new AdsReloadLambda(adsViewModel, null);
        BuildersKt.launch(adsViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, reload);
        return Unit.INSTANCE;
    }
}
