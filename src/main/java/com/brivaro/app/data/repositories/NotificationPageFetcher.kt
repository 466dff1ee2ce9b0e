package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import network.json
import network.transformIntToFloat

/**
 * Fetches one page of notifications. The page number is sent unchanged as the "page" query
 * parameter, and the body must be a JSON array.
 */
suspend fun NotificationsRepository.fetchNotificationPage(page: Int): List<Notification> {
    val response = client.get("/api/v1/notifications") {
        parameter("page", page)
    }
    // The whole body is read as text first, so the same string goes to ensureSuccess and then to the
    // parser.
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // An empty array yields an empty list.
        return json.decodeFromJsonElement(ListSerializer(Notification.serializer()), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
