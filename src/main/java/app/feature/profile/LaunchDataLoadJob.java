/*
 * Starts the finance load for an IdentiteRepository screen model when run. It launches
 * LoadFinanceCoroutine in that model's screenModelScope and returns at once. The load therefore
 * outlives this job but is cancelled together with the scope.
 */
package app.feature.profile;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import app.presentation.IdentiteRepository;
import app.presentation.LoadFinanceCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchDataLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IdentiteRepository screenModel;

    public LaunchDataLoadJob(IdentiteRepository identiteRepository, Continuation continuation) {
        super(2, continuation);
        this.screenModel = identiteRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchDataLoadJob(this.screenModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new job for the given continuation and runs its body directly, returning Unit
        // whatever the load later does.
        LaunchDataLoadJob launchDataLoadJob = (LaunchDataLoadJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launchDataLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so no load is started after a failure.
        ResultKt.throwOnFailure(obj);
        IdentiteRepository identiteRepository = this.screenModel;
        // The empty context and default start mean the coroutine inherits the scope's dispatcher
        // and is scheduled straight away.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFinanceCoroutine(identiteRepository, null));
        return Unit.INSTANCE;
    }
}
