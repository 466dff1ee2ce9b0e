/*
 * Pairs an IO coroutine context with one R0_2 buffer that RedirectResolver applies to HTTPS
 * connections.
 */
package branobex

import Ba.R0_2
import kotlin.coroutines.CoroutineContext

internal class RelayContext(val ioDispatcher: CoroutineContext) {
    val buffer = R0_2(25)
}
