package app.dortalin.screens;

import Z1.p4_2;

import app.galrarel.screen.DossierRepository;

/**
 * Loads the dossier for the project and parcel held by swapDetailRoute. Each instance keeps only
 * the repository and route it was built with.
 */
public final class ParcelleDetailLoader extends Bb.i_2 implements Kb.o_2 {
    public final DossierRepository dossierRepository;
    public final SwapDetailRoute swapDetailRoute;

    public ParcelleDetailLoader(DossierRepository dossierRepository, SwapDetailRoute swapDetailRoute, zb.c_2 continuation) {
        super(2, continuation);
        this.dossierRepository = dossierRepository;
        this.swapDetailRoute = swapDetailRoute;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        // Each run gets a new instance with the same repository and route, so runs never share a
        // continuation.
        return new ParcelleDetailLoader(this.dossierRepository, this.swapDetailRoute, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ParcelleDetailLoader parcelleDetailLoader = (ParcelleDetailLoader) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        parcelleDetailLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        SwapDetailRoute swapDetailRoute = this.swapDetailRoute;
        // Both ids come from the route. The result of load is ignored, and the same value is
        // always returned afterwards.
        this.dossierRepository.load(swapDetailRoute.projetId, swapDetailRoute.parcelleId);
        return vb.z.a;
    }
}
