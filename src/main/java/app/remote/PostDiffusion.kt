package app.remote

import app.network.ApiResult
import app.network.safeApiCall

/** Runs an ad placement call as an [ApiResult], so a placement that can't be had shows no ads. */
suspend fun <T> postDiffusion(block: suspend () -> T): ApiResult<T> = safeApiCall(block)
