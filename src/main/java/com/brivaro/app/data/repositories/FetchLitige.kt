/*
 * Fetches one escrow dispute by id with a GET, checks the HTTP status, then parses the body and
 * decodes the unwrapped JSON into a Litige. Parse and decode failures are rethrown as
 * ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

internal suspend fun fetchLitige(
    client: HttpClient,
    litigeId: String,
): Litige {
    val response = client.get("/api/v1/escrow/litiges/{litigeId}".replace("{litigeId}", litigeId))
    // The body is read before the status check so that it can be passed to ensureSuccess.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(Litige.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
