/*
 * Coroutine body that calls load on a DossierRepository with the project and parcelle ids held by
 * a LotissementScreen. create makes a fresh copy holding the same repository and screen for each
 * run. invoke builds that copy and runs invokeSuspend immediately. invokeSuspend first rethrows a
 * failed resumption, then calls load with projetId followed by parcelleId.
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

public final class ProjetDetailLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DossierRepository dossierRepository;
    public final LotissementScreen lotissementScreen;

    public ProjetDetailLoader(DossierRepository dossierRepository, LotissementScreen lotissementScreen, Continuation continuation) {
        super(2, continuation);
        this.dossierRepository = dossierRepository;
        this.lotissementScreen = lotissementScreen;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProjetDetailLoader(this.dossierRepository, this.lotissementScreen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProjetDetailLoader projetDetailLoader = (ProjetDetailLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        projetDetailLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        LotissementScreen lotissementScreen = this.lotissementScreen;
        // The ids are read from the screen when the body runs. load's result is ignored, and
        // nothing here suspends.
        this.dossierRepository.load(lotissementScreen.projetId, lotissementScreen.parcelleId);
        return Unit.INSTANCE;
    }
}
