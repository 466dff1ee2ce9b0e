/*
 * Fetches SOS alerts with a GET through the SOS client and decodes the text body into one
 * AlertesUrgenceReponse object.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class AlertesUrgenceRequest(private val repository: SosClientHolder) {
    suspend operator fun invoke(): AlertesUrgenceReponse {
        val response = repository.httpClient.get("/api/v1/sos/alertes")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Malformed JSON stops here as ApiException, wrapping the parser's exception, before
        // normalization or decoding starts.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Valid JSON of the wrong shape, such as an array, fails in decoding and is wrapped the
        // same way.
        return try {
            val normalized = JsonCodec.normalize(element, true)
            json.decodeFromJsonElement(AlertesUrgenceReponse.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
