/*
 * Refreshes an IdentiteRepository screen model and then starts its refresh coroutine. refresh()
 * runs synchronously first, so it has returned before RefreshCoroutine is launched in the model's
 * screenModelScope. The job then returns without waiting for that coroutine.
 */
package app.feature.profile;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import app.presentation.IdentiteRepository;
import app.presentation.RefreshCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshAndLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IdentiteRepository screenModel;

    public RefreshAndLoadJob(IdentiteRepository identiteRepository, Continuation continuation) {
        super(2, continuation);
        this.screenModel = identiteRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RefreshAndLoadJob(this.screenModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new job for the given continuation and runs its body directly, always
        // returning Unit.
        RefreshAndLoadJob refreshAndLoadJob = (RefreshAndLoadJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        refreshAndLoadJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result, so neither the refresh nor the launch happens after a
        // failure.
        ResultKt.throwOnFailure(obj);
        IdentiteRepository identiteRepository = this.screenModel;
        // The synchronous refresh comes before the launch, so any state it sets is in place before
        // RefreshCoroutine can start.
        identiteRepository.refresh();
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshCoroutine(identiteRepository, null));
        return Unit.INSTANCE;
    }
}
