/*
 * Records an interaction with an ad, then runs a completion callback. invoke passes the annonce's
 * getJeton and getEtablissementId values to the repository's recordInteraction, and invokes onDone
 * only after that call returns.
 */
package app.feature.ads;

import app.ads.api.AdRepository;

import com.brivaro.app.domain.ads.AnnonceAffichable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AnnonceActionLambda implements Function0 {
    public final int kind;
    public final AdRepository repository;
    public final AnnonceAffichable annonce;
    /**
     * Takes no arguments, and its return value is dropped; invoke returns Unit.INSTANCE instead.
     */
    public final Function0 onDone;

    public AnnonceActionLambda(AdRepository repository, AnnonceAffichable annonce, Function0 onDone, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.annonce = annonce;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        // All four branches run the same two steps, so kind 0, 3 or any other value gives the same
        // result.
        switch (this.kind) {
            case 0:
                AnnonceAffichable annonce = this.annonce;
                // This call comes first, so if recordInteraction throws, onDone is never invoked.
                this.repository.recordInteraction(annonce.getJeton(), annonce.getEtablissementId());
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 1:
                AnnonceAffichable annonce2 = this.annonce;
                this.repository.recordInteraction(annonce2.getJeton(), annonce2.getEtablissementId());
                this.onDone.invoke();
                return Unit.INSTANCE;
            case 2:
                AnnonceAffichable annonce3 = this.annonce;
                this.repository.recordInteraction(annonce3.getJeton(), annonce3.getEtablissementId());
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                AnnonceAffichable annonce4 = this.annonce;
                this.repository.recordInteraction(annonce4.getJeton(), annonce4.getEtablissementId());
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
