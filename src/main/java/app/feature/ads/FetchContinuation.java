/*
 * Kotlin coroutine continuation for AdsRepository.fetchAnnonces. On resume it stores the result,
 * sets the sign bit of label, and calls fetchAnnonces again with owner and itself.
 */
package app.feature.ads;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public AdsRepository state;
    public Object result;
    public int label;
    public final AdsRepository owner;

    public FetchContinuation(AdsRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AdsRepository.fetchAnnonces(this.owner, this);
    }
}
