package com.brivaro.app.data.repositories

import app.network.safeApiCall
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import app.network.ApiResult

/**
 * Repository notifications — compteur non-lues et actions de lecture.
 * Expose un [nonLuesFlow] observable du nombre de notifications non lues.
 */
class NotificationsRepository(private val httpClient: HttpClient) {
    val client: HttpClient get() = httpClient

    /**
     * Stays 0 until fetchNonLuesCount succeeds. Failed calls never change it.
     */
    private val _nonLuesCount = MutableStateFlow(0)

    /** Flux observable du nombre de notifications non lues — mis à jour après chaque appel API réussi. */
    val nonLuesFlow: StateFlow<Int> = _nonLuesCount.asStateFlow()

    /** Rafraîchit le compteur de notifications non lues depuis le serveur. */
    suspend fun fetchNonLuesCount(): ApiResult<NonLuesResponse> {
        val result = safeApiCall { httpClient.safeGet<NonLuesResponse>(ApiEndpoints.NOTIFICATIONS_NON_LUES) }
        // Overwrites the local count with the server total, discarding any local decrements made
        // since the last fetch.
        if (result is ApiResult.Success) _nonLuesCount.value = result.data.total
        return result
    }

    /** Marque une notification comme lue. */
    suspend fun markNotificationRead(id: String): ApiResult<Unit> {
        val result = safeApiCall { httpClient.safePatch(ApiEndpoints.MARK_NOTIFICATION_READ.replace("{id}", id)) }
        // The clamp keeps the count at 0 or above. For example, 0 stays 0 when a notification is
        // marked read before the first fetch.
        if (result is ApiResult.Success) {
            // Décrémente localement le compteur sans appel serveur supplémentaire
            _nonLuesCount.update { maxOf(0, it - 1) }
        }
        return result
    }

    /** Marque toutes les notifications comme lues. */
    suspend fun markAllNotificationsRead(): ApiResult<Unit> {
        // The body is read and passed to ensureSuccess but not decoded. The result only carries Unit.
        val result = safeApiCall {
            val response = httpClient.patch("/api/v1/notifications/read-all")
            val body = response.bodyAsText()
            response.ensureSuccess(body)
        }
        // Only success resets the count to 0. On failure the previous value stays.
        if (result is ApiResult.Success) _nonLuesCount.value = 0
        return result
    }
}
