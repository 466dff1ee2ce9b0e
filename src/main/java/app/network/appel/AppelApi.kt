package app.network.appel

import app.network.ApiResult
import app.network.safeApiCall

/** [safeApiCall] under the name these callers import. */
suspend fun <T> appelApi(block: suspend () -> T): ApiResult<T> = safeApiCall(block)
