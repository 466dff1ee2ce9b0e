package app.assistant;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation utilisée pour reprendre l'exécution suspendue de
 * {@link JourneyExecutor#executeRequest}.
 *
 * <p>Elle conserve les variables locales nécessaires à la reprise :
 * service courant, étape, gestionnaire et réponse HTTP.</p>
 */
public final class ResponseContinuation extends ContinuationImpl {
    public JourneyExecutor service;
    public RequestStep step;
    public FlowStep handler;
    public HttpResponse response;

    public Object result;

    public int resumeFlags;

    public final JourneyExecutor owner;

    public ResponseContinuation(
            JourneyExecutor owner,
            ContinuationImpl completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Holds the value delivered on resume; the service, step, handler and response fields hold
        // the other values kept across suspension.
        this.result = result;
        // Only the sign bit is set, so the other bits of resumeFlags keep their value.
        this.resumeFlags |= Integer.MIN_VALUE;

        // The only non-null argument here is this continuation.
        return owner.executeRequest(null, null, null, this);
    }
}
