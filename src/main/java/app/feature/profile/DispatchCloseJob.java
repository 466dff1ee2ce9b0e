/*
 * Coroutine body that closes the identity repository's screen model when it is launched. It never
 * suspends, so close runs straight after the job starts, on whatever dispatcher launched it.
 */
package app.feature.profile;

import kotlin.ResultKt;

import app.presentation.IdentiteRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DispatchCloseJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IdentiteRepository screenModel;

    /**
     * The repository is captured here and copied into each new instance that create makes.
     */
    public DispatchCloseJob(IdentiteRepository identiteRepository, Continuation continuation) {
        super(2, continuation);
        this.screenModel = identiteRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DispatchCloseJob(this.screenModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new job for the given continuation and runs its body at once instead of
        // resuming it later; the result is always Unit.
        DispatchCloseJob dispatchCloseJob = (DispatchCloseJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        dispatchCloseJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, which prevents close from running after a failure.
        ResultKt.throwOnFailure(obj);
        this.screenModel.close();
        return Unit.INSTANCE;
    }
}
