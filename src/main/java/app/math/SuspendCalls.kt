/*
 * Runs router.invokeBlock on the given coroutine context and returns its Result, suspending the
 * caller until it finishes.
 */
package app.math

import app.payment.ReferenceRouter
import app.request.ReferenceRequest
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

suspend fun invokeWithResult(
    context: CoroutineContext,
    router: ReferenceRouter,
    request: ReferenceRequest
): Result<Any?> = withContext(context) {
    router.invokeBlock(request)
}
