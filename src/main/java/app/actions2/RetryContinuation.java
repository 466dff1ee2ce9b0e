package app.actions2;

import androidx.compose.runtime.MutableState;

public final class RetryContinuation extends Bb.c_2 {
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public Object result;
    public int label;

    public RetryContinuation(zb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so fetchOffers continues from label
        // using this object's saved states.
        this.label |= Integer.MIN_VALUE;
        return SwapMesOffresScreen.fetchOffers(null, null, null, null, this);
    }
}
