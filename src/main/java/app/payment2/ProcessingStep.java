package app.payment2;

/**
 * État du traitement d'un paiement.
 */
public abstract class ProcessingStep {
    /**
     * May be null; FinishProcessing and StartProcessing.INSTANCE always pass null.
     */
    public final S9.x_2 continuation;
    public ProcessingStep(S9.x_2 continuation) {
        this.continuation = continuation;
    }

}
