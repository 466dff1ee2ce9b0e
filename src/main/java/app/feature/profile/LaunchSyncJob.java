/*
 * Starts the profile load for a ProfilDisplay screen model when run. It launches
 * LoadProfilCoroutine in that model's screenModelScope and returns immediately, so completion and
 * errors belong to the launched coroutine. That coroutine is cancelled along with the scope.
 */
package app.feature.profile;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import app.feature.profile.model.LoadProfilCoroutine;
import app.feature.profile.model.ProfilDisplay;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfilDisplay service;

    public LaunchSyncJob(ProfilDisplay profilDisplay, Continuation continuation) {
        super(2, continuation);
        this.service = profilDisplay;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LaunchSyncJob(this.service, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new job for the given continuation and runs its body straight away; the result
        // is always Unit.
        LaunchSyncJob launchSyncJob = (LaunchSyncJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launchSyncJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before the load is launched.
        ResultKt.throwOnFailure(obj);
        ProfilDisplay profilDisplay = this.service;
        // The launch uses an empty context and default start, so it runs on the scope's dispatcher
        // and is scheduled immediately.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(profilDisplay), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadProfilCoroutine(profilDisplay, null));
        return Unit.INSTANCE;
    }
}
