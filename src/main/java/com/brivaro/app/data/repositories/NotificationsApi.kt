package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.Serializable
import kotlinx.serialization.serializer

/** Nombre de notifications non lues (GET /notifications/count). */
@Serializable
data class NonLuesResponse(val total: Int)

/** Chemins des appels de notifications. */
object ApiEndpoints {
    const val NOTIFICATIONS_NON_LUES = "/api/v1/notifications/count"
    const val MARK_NOTIFICATION_READ = "/api/v1/notifications/{id}/read"
}

/** GET [path]: throws [ApiException] on a non-2xx status or an unreadable body, else the envelope's payload. */
suspend inline fun <reified T> HttpClient.safeGet(path: String): T {
    val response = get(path)
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    return try {
        JsonCodec.json.decodeFromJsonElement(serializer<T>(), JsonCodec.unwrap(JsonCodec.parse(body), true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}

/** PATCH [path] with no body: throws [ApiException] on a non-2xx status. */
suspend fun HttpClient.safePatch(path: String) {
    val response = patch(path)
    response.ensureSuccess(response.bodyAsText())
}
