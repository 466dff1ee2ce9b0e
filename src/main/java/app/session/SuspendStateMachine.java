/*
 * Holds the saved client for AgricultureApiClient.fetch between resumptions. invokeSuspend records
 * the resumed value, sets the sign bit of label, and calls fetch again with a null first argument
 * and itself as continuation.
 */
package app.session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for {@link AgricultureApiClient#fetch}.
 */
public final class SuspendStateMachine extends ContinuationImpl {

    public AgricultureApiClient savedClient;
    public Object result;
    public int label;
    public final AgricultureApiClient apiClient;

    public SuspendStateMachine(AgricultureApiClient apiClient, ContinuationImpl $completion) {
        super($completion);
        this.apiClient = apiClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set; the lower bits of label are left as they were.
        this.label |= Integer.MIN_VALUE;
        return this.apiClient.fetch(null, this);
    }
}
