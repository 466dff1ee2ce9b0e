/*
 * Starts the identity and card loads for an IdentiteRepository screen model when run. It launches
 * LoadIdentiteCoroutine and LoadCarteCoroutine as two separate coroutines in the model's
 * screenModelScope and returns without waiting for either. Because they are siblings, nothing
 * orders their completion, and both are cancelled when that scope is cancelled.
 */
package app.feature.profile;

import kotlin.ResultKt;
import kotlinx.coroutines.BuildersKt;

import app.presentation.IdentiteRepository;
import app.presentation.LoadCarteCoroutine;
import app.presentation.LoadIdentiteCoroutine;

import cafe.adriel.voyager.core.model.ScreenModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class InitScreenModelJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final IdentiteRepository screenModel;

    public InitScreenModelJob(IdentiteRepository identiteRepository, Continuation continuation) {
        super(2, continuation);
        this.screenModel = identiteRepository;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitScreenModelJob(this.screenModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new job for the given continuation and runs its body directly; the result is
        // always Unit.
        InitScreenModelJob initScreenModelJob = (InitScreenModelJob) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        initScreenModelJob.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result before any load is launched.
        ResultKt.throwOnFailure(obj);
        IdentiteRepository identiteRepository = this.screenModel;
        // Both launches use an empty context and default start, so each is scheduled at once on
        // the scope's own dispatcher; a failure in one does not delay the start of the other.
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadIdentiteCoroutine(identiteRepository, null));
        BuildersKt.launch(ScreenModelKt.getScreenModelScope(identiteRepository), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadCarteCoroutine(identiteRepository, null));
        return Unit.INSTANCE;
    }
}
