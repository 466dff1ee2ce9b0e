/*
 * Fetches the PrixMarche list with a parameterless GET and checks the status against the raw body.
 * It then parses and unwraps the JSON into a PrixMarcheReponse wrapper.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchPrixMarche(private val client: AgricultureRepository) {
    suspend operator fun invoke(): List<PrixMarche> {
        val httpClient = client.httpClient
        val response = httpClient.get("/api/v1/agriculture/prix-marche")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        val result = try {
            json.decodeFromJsonElement(PrixMarcheReponse.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Only the wrapper's prix list is returned, and the wrapper itself is not passed on to
        // callers.
        return result.prix
    }
}
