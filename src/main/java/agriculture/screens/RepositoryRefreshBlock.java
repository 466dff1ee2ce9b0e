/*
 * Coroutine body that calls refresh() once on a captured AgriculturalOrderViewModel and never
 * suspends. create() builds a fresh block bound to the same view model for each start. invoke()
 * creates that block and runs its body immediately, returning Unit. invokeSuspend() rethrows a
 * failed result before refreshing.
 */
package agriculture.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.agriculture.AgriculturalOrderViewModel;

public final class RepositoryRefreshBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AgriculturalOrderViewModel $this_RepositoryRefreshBlock;

    public RepositoryRefreshBlock(AgriculturalOrderViewModel owner, Continuation $completion) {
        super(2, $completion);
        $this_RepositoryRefreshBlock = owner;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RepositoryRefreshBlock($this_RepositoryRefreshBlock, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        RepositoryRefreshBlock block = (RepositoryRefreshBlock) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // Nothing in the body can suspend, so Unit is returned directly and the value from
        // invokeSuspend is not examined.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, that exception is thrown here and refresh()
        // is never called.
        ResultKt.throwOnFailure(result);
        $this_RepositoryRefreshBlock.refresh();
        return Unit.INSTANCE;
    }
}
