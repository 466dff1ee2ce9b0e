package com.brivaro.app.data.repositories

import app.network.ApiException
import io.ktor.client.HttpClient
import kotlin.coroutines.cancellation.CancellationException

/** The missions' client as the provider call reads it ([fetchPrestataireMission], a provider's detail). */
class MissionRepository(val httpClient: HttpClient) {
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
