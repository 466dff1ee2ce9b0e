package app.atis;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state of FlowRunner.submitAsync.
 */
public final class SuspendContinuation extends ContinuationImpl {
    public FlowRunner savedRunner;
    public Object result;
    public int state;
    public final FlowRunner parent;

    public SuspendContinuation(FlowRunner target, ContinuationImpl completion) {
        super(completion);
        this.parent = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, keeping the lower bits of state, before handing this
        // continuation back to load.
        this.state |= Integer.MIN_VALUE;
        return this.parent.load(null, this);
    }
}
