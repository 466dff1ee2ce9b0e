package app.assistant;

import address.input.DataSource;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation utilisée pour reprendre l'exécution suspendue de
 * {@link DataSource#process}.
 *
 * <p>À chaque reprise, l'appel est redirigé vers
 * {@link DataSource#process} afin de continuer
 * le traitement depuis le point de suspension correspondant.</p>
 */
public final class SuspendContinuation extends ContinuationImpl {
    /** Source actuellement en cours de traitement. */
    public DataSource currentSource;

    /** Résultat reçu lors de la reprise. */
    public Object result;

    /** État de reprise de la machine d'état. */
    public int resumeFlags;

    /** Source propriétaire du flux à reprendre. */
    public final DataSource owner;

    /**
     * Crée une continuation de reprise pour la source indiquée.
     *
     * @param owner source propriétaire du flux à reprendre
     * @param completion continuation parente
     */
    public SuspendContinuation(
            DataSource owner,
            ContinuationImpl completion
    ) {
        super(completion);
        this.owner = owner;
    }

    /**
     * Reprend le traitement après le point de suspension associé
     * à cette continuation.
     *
     * @param result résultat transmis à la reprise
     * @return résultat de la reprise
     */
    @Override
    public final Object invokeSuspend(Object result) {
        // Keeps the value passed in on resume so process can read it from this continuation.
        this.result = result;
        // Setting only the sign bit leaves the other bits of resumeFlags unchanged, so a resumed
        // call can be told apart from a first one.
        this.resumeFlags |= Integer.MIN_VALUE;

        // Passes this same continuation back, so process gets both the stored result and the flag.
        return owner.process(this);
    }
}
