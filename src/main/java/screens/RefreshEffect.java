/*
 * Coroutine body for a launched effect that asks the express view model to refresh once each time
 * it starts. The body never suspends, so each run finishes in a single step.
 */
package screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.transfer.ExpressViewModel;

public final class RefreshEffect
extends SuspendLambda
implements Function2<Object, Object, Object> {
    public final ExpressViewModel viewModel;

    public RefreshEffect(ExpressViewModel expressViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = expressViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        ExpressViewModel expressViewModel = this.viewModel;
        return new RefreshEffect(expressViewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        RefreshEffect refreshEffect = (RefreshEffect)this.create((CoroutineScope)object, (Continuation)object2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped and Unit returned. This matches the body, which
        // always completes without suspending.
        refreshEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before the refresh runs.
        ResultKt.throwOnFailure(object);
        this.viewModel.refresh();
        return Unit.INSTANCE;
    }
}
