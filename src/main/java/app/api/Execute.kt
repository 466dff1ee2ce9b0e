package app.api

import app.network.ApiResult

/** Runs this call through [safeApiCall]. */
suspend fun <T> (suspend () -> T).execute(): ApiResult<T> = safeApiCall(this)

/** [app.network.safeApiCall] under the name these callers import. */
suspend fun <T> safeApiCall(block: suspend () -> T): ApiResult<T> = app.network.safeApiCall(block)
