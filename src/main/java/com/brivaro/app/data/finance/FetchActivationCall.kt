/*
 * Fetches one activation by id with a GET and decodes the body into an Activation, wrapping parse
 * or decode errors in ApiException.
 */
package com.brivaro.app.data.finance

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class FetchActivationCall(
    private val api: ApiClient,
    private val id: String,
) {
    suspend operator fun invoke(): Activation {
        // The id replaces the {id} placeholder by plain text substitution, so id 42 gives
        // /api/v1/finance/activations/42.
        val response = api.client.get("/api/v1/finance/activations/{id}".replace("{id}", id))
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(Activation.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
