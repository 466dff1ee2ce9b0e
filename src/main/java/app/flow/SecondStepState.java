/*
 * Holds the saved locals of ActionKind.handleWithOptions between resumptions. invokeSuspend
 * records the resumed value, sets the sign bit of resumeBits, and re-enters handleWithOptions with
 * placeholder arguments, passing itself so the method can restore challengeResult, step and index.
 */
package app.flow;

import app.challenge.ChallengeResult;
import app.verification.VerificationStep;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link ActionKind#handleWithOptions}.
 */
public final class SecondStepState extends ContinuationImpl {

    public ActionKind savedActionKind;
    public ChallengeResult challengeResult;
    public VerificationStep step;
    public int index;
    public Object result;
    public int resumeBits;
    public final ActionKind actionKind;

    public SecondStepState(ActionKind actionKind, ContinuationImpl continuation) {
        super(continuation);
        this.actionKind = actionKind;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit, keeping the other bits of
        // resumeBits.
        this.resumeBits |= Integer.MIN_VALUE;
        return this.actionKind.handleWithOptions(null, null, 0, null, this);
    }
}
