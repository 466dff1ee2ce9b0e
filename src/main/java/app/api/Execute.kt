package app.api

import app.network.ApiResult
import app.network.safeApiCall

/** Runs this call through [safeApiCall]. */
suspend fun <T> (suspend () -> T).execute(): ApiResult<T> = safeApiCall(this)
