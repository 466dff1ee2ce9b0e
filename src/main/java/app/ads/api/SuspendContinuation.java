/*
 * Resumption state for AdRepository.fetch. Each resume stores the incoming result and re-enters
 * fetch with this object, whose fields and label keep the progress made before suspension.
 */
package app.ads.api;

import kotlinx.coroutines.sync.Mutex;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Holds the suspended state of AdRepository.fetch between resumptions.
public final class SuspendContinuation extends ContinuationImpl {
    public AdRepository repository;
    public String name;
    public Object value;
    public String key;
    public Mutex flow;
    public Object result;
    public int label;
    public final AdRepository owner;

    public SuspendContinuation(AdRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set while the lower bits keep the saved step, so a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        // Whatever fetch returns, including a suspension marker, is passed straight back to the
        // caller of invokeSuspend.
        return AdRepository.fetch(this.owner, null, null, this);
    }
}
