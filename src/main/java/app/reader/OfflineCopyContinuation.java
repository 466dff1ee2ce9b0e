/*
 * Coroutine state holder for the suspending RequestStep.verifierVersion call. On resumption it
 * keeps the delivered result and re-enters verifierVersion with itself as the continuation, so the
 * method can continue from its saved label.
 */
package app.reader;

import com.brivaro.app.feature.livres.CopieHorsLigne;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OfflineCopyContinuation extends ContinuationImpl {
    public RequestStep screenModel;
    public final RequestStep owner;

    public CopieHorsLigne copy;

    /**
     * Resume point inside verifierVersion; the sign bit set below marks a re-entry.
     */
    public int label;

    public Object result;

    public OfflineCopyContinuation(RequestStep requestStep, ContinuationImpl completion) {
        super(completion);
        this.owner = requestStep;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags the call as a resumption after suspension.
        this.label |= Integer.MIN_VALUE;
        // Returns whatever verifierVersion returns, which may again be the coroutine suspension
        // marker.
        return RequestStep.verifierVersion(this.owner, null, null, this);
    }
}
