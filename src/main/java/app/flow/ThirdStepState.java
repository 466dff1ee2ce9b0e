/*
 * Holds the saved locals of NavigateOnClick.load, namely the KYC level item, limit request and
 * index, between resumptions. invokeSuspend records the resumed value, sets the sign bit of
 * resumeBits, and calls load again with a null first argument and itself as continuation.
 */
package app.flow;

import app.kyc.KycLevelItem;
import app.limits.LimitRequest;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link NavigateOnClick#load}.
 */
public final class ThirdStepState extends ContinuationImpl {

    public NavigateOnClick savedNavigateOnClick;
    public KycLevelItem kycLevelItem;
    public LimitRequest limitRequest;
    public int index;
    public Object result;
    public int resumeBits;
    public final NavigateOnClick navigateOnClick;

    public ThirdStepState(NavigateOnClick navigateOnClick, ContinuationImpl continuation) {
        super(continuation);
        this.navigateOnClick = navigateOnClick;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeBits |= Integer.MIN_VALUE;
        return this.navigateOnClick.load(null, this);
    }
}
