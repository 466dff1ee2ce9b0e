/*
 * Holds the resume state of a suspending process call on a captured ActiviteVisage. On resume it
 * stores the delivered result and calls process again with this same object, so its int, long and
 * object fields carry over between suspensions.
 */
package app.ui.screens;

import com.brivaro.id.ActiviteVisage;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VisageContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public ActiviteVisage L$0;
    public int label;
    public Object result;
    public final ActiviteVisage visage;

    public VisageContinuation(ActiviteVisage activiteVisage, ContinuationImpl continuation) {
        super(continuation);
        this.visage = activiteVisage;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed for the suspending method's state machine
        this.label |= Integer.MIN_VALUE;
        return this.visage.process(this);
    }
}
