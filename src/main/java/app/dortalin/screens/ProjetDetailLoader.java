package app.dortalin.screens;

import Z1.p4_2;

import app.galrarel.screen.DossierRepository;

/**
 * Loads the dossier for the project and parcel held by lotissementScreen. Each instance keeps only
 * the repository and screen it was built with.
 */
public final class ProjetDetailLoader extends Bb.i_2 implements Kb.o_2 {
    public final DossierRepository dossierRepository;
    public final LotissementScreen lotissementScreen;

    public ProjetDetailLoader(DossierRepository dossierRepository, LotissementScreen lotissementScreen, zb.c_2 continuation) {
        super(2, continuation);
        this.dossierRepository = dossierRepository;
        this.lotissementScreen = lotissementScreen;
    }

    @Override
    public final zb.c_2 create(Object obj, zb.c_2 continuation) {
        // Each run gets a new instance with the same repository and screen, so runs never share a
        // continuation.
        return new ProjetDetailLoader(this.dossierRepository, this.lotissementScreen, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProjetDetailLoader projetDetailLoader = (ProjetDetailLoader) create((Wb.B_2) obj, (zb.c_2) obj2);
        vb.z unit = vb.z.a;
        projetDetailLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Ab.a_2 coroutineSingletons = Ab.a_2.COROUTINE_SUSPENDED;
        p4_2.b(obj);
        LotissementScreen lotissementScreen = this.lotissementScreen;
        // Both ids come from the screen object. The result of load is ignored, and the same value
        // is always returned afterwards.
        this.dossierRepository.load(lotissementScreen.projetId, lotissementScreen.parcelleId);
        return vb.z.a;
    }
}
