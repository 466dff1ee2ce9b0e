/*
 * Continuation for the suspending SwapMesOffresScreen.fetchOffers. The three MutableState fields
 * and result keep that function's values across a suspension, and label records the point to
 * resume from.
 */
package app.actions2;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public Object result;
    public int label;

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering fetchOffers with null arguments and this
        // continuation, which marks the call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return SwapMesOffresScreen.fetchOffers(null, null, null, null, this);
    }
}
