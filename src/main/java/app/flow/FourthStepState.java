/*
 * Holds the saved NavigateOnClick for refresh between resumptions. invokeSuspend records the
 * resumed value, sets the sign bit of resumeBits, and calls refresh again with itself as the only
 * argument.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link NavigateOnClick#refresh}.
 */
public final class FourthStepState extends ContinuationImpl {

    public NavigateOnClick savedNavigateOnClick;
    public Object result;
    public int resumeBits;
    public final NavigateOnClick navigateOnClick;

    public FourthStepState(NavigateOnClick navigateOnClick, ContinuationImpl continuation) {
        super(continuation);
        this.navigateOnClick = navigateOnClick;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes; the lower bits of resumeBits are kept.
        this.resumeBits |= Integer.MIN_VALUE;
        return this.navigateOnClick.refresh(this);
    }
}
