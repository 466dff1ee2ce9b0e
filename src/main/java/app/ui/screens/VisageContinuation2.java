/*
 * Continuation for ActiviteVisage.process: each resume records the result, sets the sign bit of
 * state and re-enters process with itself as the continuation.
 */
package app.ui.screens;

import com.brivaro.id.ActiviteVisage;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VisageContinuation2 extends ContinuationImpl {
    public int state;
    public final ActiviteVisage this$0;
    public ActiviteVisage visageRef;
    public Object result;

    public VisageContinuation2(ActiviteVisage activiteVisage, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = activiteVisage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        int i = ActiviteVisage.$stable;
        // Whatever process returns, including a suspension marker, goes straight back to whoever
        // resumed this continuation.
        return this.this$0.process(null, this);
    }
}
