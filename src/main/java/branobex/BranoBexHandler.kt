/*
 * Base for handlers that can be started and told of launch-result events before they take an
 * intent. dispatch first awaits K0_2.a on the host context's c, then hands the same three
 * arguments to the subclass's handleIntent.
 */
package branobex

import Va.a_2
import X1.K0_2
import b8.g_2
import activity.result.b_2
import activity.result.c_2

internal abstract class BranoBexHandler {
    open fun onStart() {}

    open fun onEvent(launchResult: c_2, gate: b_2) {}

    suspend fun dispatch(
        hostContext: a_2,
        intent: Any?,
        request: g_2,
    ) {
        // Suspends on the host's component before handing the intent over.
        K0_2.a(hostContext.c)
        handleIntent(hostContext, intent, request)
    }

    abstract suspend fun handleIntent(
        hostContext: a_2,
        intent: Any?,
        request: g_2,
    )
}
