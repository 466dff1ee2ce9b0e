/*
 * Coroutine body that asks the captured AujourdhuiScreenModel to run refreshAll once, then
 * completes without suspending. create copies the lambda for each new continuation. invoke builds
 * such a copy from the scope and continuation it receives, runs its body at once and returns Unit.
 */
package app.feature.aujourdhui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class StateRefreshLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AujourdhuiScreenModel owner;

    public StateRefreshLambda(AujourdhuiScreenModel aujourdhuiScreenModel, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.owner = aujourdhuiScreenModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateRefreshLambda(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        StateRefreshLambda lambda = (StateRefreshLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, and refreshAll is then skipped.
        ResultKt.throwOnFailure(obj);
        this.owner.refreshAll();
        return Unit.INSTANCE;
    }
}
