/*
 * Continuation holding the resume state for ActivitePresenter.runPresentation: on resume it stores
 * the result, sets the sign bit of this$0 and calls runPresentation again with itself.
 */
package app.ui.screens;

import app.holder.TaggedHolder;
import com.brivaro.id.ActivitePresenter;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PresenterContinuation extends ContinuationImpl {
    public ActivitePresenter presenterRef;
    public TaggedHolder state;
    public Object result;
    public int this$0;
    public final ActivitePresenter this$1;

    public PresenterContinuation(ActivitePresenter activitePresenter, ContinuationImpl continuation) {
        super(continuation);
        this.this$1 = activitePresenter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the lower bits of this$0 and only adds the top bit.
        this.this$0 |= Integer.MIN_VALUE;
        return ActivitePresenter.runPresentation(this.this$1, this);
    }
}
