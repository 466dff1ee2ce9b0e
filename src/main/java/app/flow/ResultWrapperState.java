package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Continuation state for {@link NavigateOnClick#submit}; wraps a completed value in a result.
 */
public final class ResultWrapperState extends ContinuationImpl {

    public Object result;
    public int resumeBits;
    public final NavigateOnClick navigateOnClick;

    public ResultWrapperState(NavigateOnClick navigateOnClick, ContinuationImpl continuation) {
        super(continuation);
        this.navigateOnClick = navigateOnClick;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeBits |= Integer.MIN_VALUE;
        // Setting the sign bit marks resumption, and the null and 0 arguments are placeholders
        // read back from this state.
        Object e = this.navigateOnClick.submit(null, null, null, 0, this);
        // A suspension marker is passed through unwrapped so the caller still sees the suspension.
        // Any completed value is wrapped in a kotlin.Result.
        return e == IntrinsicsKt.getCOROUTINE_SUSPENDED()
                ? e
                : ResultBox.box(e);
    }
}
