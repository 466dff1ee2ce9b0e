/*
 * Coroutine body that calls load on a DossierRepository with the project and parcelle ids of a
 * SwapDetailRoute. create copies the captured repository and route into a new instance for each
 * run. invoke builds that instance and runs invokeSuspend at once. invokeSuspend rethrows a failed
 * resumption before calling load with projetId first and parcelleId second.
 */
package app.dortalin.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.galrarel.screen.DossierRepository;

public final class ParcelleDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DossierRepository dossierRepository;
    public final SwapDetailRoute swapDetailRoute;

    public ParcelleDetailLoader(DossierRepository dossierRepository, SwapDetailRoute swapDetailRoute, Continuation continuation) {
        super(2, continuation);
        this.dossierRepository = dossierRepository;
        this.swapDetailRoute = swapDetailRoute;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ParcelleDetailLoader(this.dossierRepository, this.swapDetailRoute, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParcelleDetailLoader parcelleDetailLoader = (ParcelleDetailLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        parcelleDetailLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SwapDetailRoute swapDetailRoute = this.swapDetailRoute;
        // Both ids are read from the route when the body runs, not at construction. load's return
        // value is ignored, and the body never suspends itself.
        this.dossierRepository.load(swapDetailRoute.projetId, swapDetailRoute.parcelleId);
        return Unit.INSTANCE;
    }
}
