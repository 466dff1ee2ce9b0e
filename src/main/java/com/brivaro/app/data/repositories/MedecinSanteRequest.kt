/*
 * Fetches one doctor record by id with a GET and decodes the reply as MedecinSante.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

class MedecinSanteRequest(
    private val repository: HttpClientConfig2,
    private val medecinId: String,
) {
    suspend fun execute(): MedecinSante {
        val client = repository.httpClient
        val response = client.get("/api/v1/sante/medecins/{id}".replace("{id}", medecinId))
        // The body is read before ensureSuccess so that the check is handed the server's reply
        // text.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            // Malformed JSON and a shape that does not fit MedecinSante both end as ApiException.
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(MedecinSante.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
