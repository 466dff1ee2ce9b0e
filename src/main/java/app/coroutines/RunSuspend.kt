package app.coroutines

import app.network.ApiResult

/** [app.network.safeApiCall] under the name these callers import: [block]'s value or its failure. */
suspend fun <T> runSuspend(block: suspend () -> T): ApiResult<T> = app.network.safeApiCall(block)
