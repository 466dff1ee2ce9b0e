/*
 * Sends a status to an SOS alert's resolve endpoint and decodes the reply into
 * AlerteResolueReponse. The body text is parsed to a JSON tree, normalized by JsonCodec.normalize,
 * then decoded, and failures in those stages become ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

private val json = JsonCodec.format

suspend fun resoudreAlerteSos(
    api: HttpClientHolder,
    alertId: String,
    statut: String,
): AlerteResolueReponse {
    val httpResponse: HttpResponse = api.httpClient.post(
        "/api/v1/sos/alertes/{id}/resoudre".replace("{id}", alertId),
    ) {
        // The request body is a single-entry map keyed "statut".
        setBody(mapOf("statut" to statut))
    }
    val text = httpResponse.bodyAsText()
    // Status is checked before parsing, so an error response never reaches the decoder.
    httpResponse.ensureSuccess(text)
    val root = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val normalized = try {
        JsonCodec.normalize(root, true)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(AlerteResolueReponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
