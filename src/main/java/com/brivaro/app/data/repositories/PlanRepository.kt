package com.brivaro.app.data.repositories

import app.network.ApiException
import io.ktor.client.HttpClient
import kotlin.coroutines.cancellation.CancellationException

/** The client the plan calls ([fetchActivePlan], [subscribePlan]) send through. */
class PlanRepository(val httpClient: HttpClient) {
    /** Runs a call; any failure that isn't already an [ApiException] or a cancellation becomes one. */
    suspend fun <T> safeApiCall(block: suspend () -> T): T =
        try {
            block()
        } catch (e: ApiException) {
            throw e
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiException(e)
        }
}
