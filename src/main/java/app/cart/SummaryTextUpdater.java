/*
 * Coroutine body that rewrites a shared text state with the view model's current modules, sorted
 * in natural order and joined one per line. It runs in one pass with no suspension, and create
 * gives each launch a fresh instance over the same view model and state.
 */
package app.cart;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;

public final class SummaryTextUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CarteViewModel viewModel;
    public final MutableState<String> summaryState;

    public SummaryTextUpdater(CarteViewModel carteViewModel, MutableState<String> mutableState, Continuation continuation) {
        super(2, continuation);
        this.viewModel = carteViewModel;
        this.summaryState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SummaryTextUpdater(this.viewModel, this.summaryState, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SummaryTextUpdater) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // One module per line.
        this.summaryState.setValue(CollectionsKt.joinToString((Iterable) CollectionsKt.sorted((Iterable) this.viewModel.currentModules()), "\n", "", "", -1, "...", null));
        return Unit.INSTANCE;
    }
}
