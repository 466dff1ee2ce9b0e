package app.assistant;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation utilisée pour reprendre l'exécution suspendue de
 * {@link JourneyExecutor#executeFeature}.
 *
 * <p>Elle conserve la capacité invoquée et le texte associé.</p>
 */
public final class ActionContinuation extends ContinuationImpl {
    public String text;
    public DeviceFeature action;

    public Object result;

    public int resumeFlags;

    public final JourneyExecutor owner;

    public ActionContinuation(
            JourneyExecutor owner,
            ContinuationImpl completion
    ) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored so executeFeature can read the value delivered on resume alongside text and
        // action.
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;

        // The only non-null argument here is this continuation.
        return owner.executeFeature(null, null, null, this);
    }
}
