/*
 * Holds the saved locals of ActionKind.handle between resumptions. invokeSuspend stores the
 * resumed value, sets the sign bit of resumeBits, and re-enters handle with placeholder arguments,
 * passing itself as the continuation so handle can recover its saved fields.
 */
package app.flow;

import app.challenge.ChallengeResult;
import app.verification.VerificationStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ActionKind#handle}.
 */
public final class FirstStepState extends ContinuationImpl {

    public ActionKind savedActionKind;
    public ChallengeResult challengeResult;
    public VerificationStep step;
    public int index;
    public Object result;
    public int resumeBits;
    public final ActionKind actionKind;

    public FirstStepState(ActionKind actionKind, ContinuationImpl continuation) {
        super(continuation);
        this.actionKind = actionKind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of
        // resumeBits unchanged.
        this.resumeBits |= Integer.MIN_VALUE;
        return this.actionKind.handle(null, null, 0, this);
    }
}
