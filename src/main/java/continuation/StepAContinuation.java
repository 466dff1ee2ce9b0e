/*
 * Carries the suspended state of FlowStateMachine.stepA between resumes. L$0 keeps a machine and
 * L$1 keeps a Mutex across the suspension.
 */
package continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.sync.Mutex;

public final class StepAContinuation extends ContinuationImpl {
    public final FlowStateMachine this$0;
    public Object result;
    public int label;
    public FlowStateMachine L$0;
    public Mutex L$1;

    public StepAContinuation(FlowStateMachine flowStateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = flowStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so a state number already held in the
        // lower bits of label is kept when stepA is re-entered with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.stepA(this);
    }
}
