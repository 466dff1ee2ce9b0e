package app.util

import app.network.ApiResult

/** [app.network.safeApiCall] under the name these callers import. */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> = app.network.safeApiCall(block)
