/*
 * Coroutine state holder for the suspending RequestStep.chargerReglages call. On resumption it
 * stores the result and calls chargerReglages again with itself, so the method continues from its
 * saved label.
 */
package app.reader;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final RequestStep owner;

    /**
     * Resume point in chargerReglages; the sign bit set below marks a re-entry.
     */
    public int label;

    public Object result;

    public SuspendResultContinuation(RequestStep requestStep, ContinuationImpl completion) {
        super(completion);
        this.owner = requestStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption after suspension.
        this.label |= Integer.MIN_VALUE;
        return RequestStep.chargerReglages(this.owner, this);
    }
}
