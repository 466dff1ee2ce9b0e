/*
 * Runs a view model's load step as a coroutine body that never suspends. The create method makes a
 * fresh copy bound to the same view model, and invoke builds that copy and runs its body at once.
 */
package app.agence.screens;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LoadAgenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FeedUiState viewModel;

    public LoadAgenceCoroutine(FeedUiState viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new LoadAgenceCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns Unit rather than the body's result; the body finishes without suspending and
        // returns Unit anyway.
        LoadAgenceCoroutine coroutine = (LoadAgenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so load is skipped.
        ResultKt.throwOnFailure(obj);
        viewModel.load();
        return Unit.INSTANCE;
    }
}
