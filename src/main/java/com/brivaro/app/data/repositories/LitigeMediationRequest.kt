/*
 * Asks the escrow API to move one litige into mediation and returns the Litige decoded from the
 * reply.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Litige
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun litigeMediationRequest(client: HttpClientHolder3, litigeId: String): Litige {
    // The POST has no body, so only the litigeId in the path selects the dispute.
    val response = client.httpClient.post("/api/v1/escrow/litiges/{litigeId}/mediation".replace("{litigeId}", litigeId))
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Parsing and decoding are wrapped separately, but each one rethrows any exception as an
    // ApiException that holds the cause, so callers catch a single error type.
    try {
        return json.decodeFromJsonElement(Litige.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
