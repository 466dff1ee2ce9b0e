/*
 * Fetches the user's logistics parcels with a GET, reads the body as text, then parses and decodes
 * it into a list of ColisLogistics. Parse and decode failures are both rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class ColisLogistiqueRequest(private val repository: HttpClientHolder) {
    suspend operator fun invoke(): List<ColisLogistics> {
        val response = repository.httpClient.get("/api/v1/logistics/mes-colis")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Normalization runs inside this try, so an error it throws also surfaces as ApiException.
        return try {
            val normalized = JsonCodec.normalize(element, true)
            json.decodeFromJsonElement(ListSerializer(ColisLogistics.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
