/*
 * Fetches the offer comparison for one demande with a GET request and decodes it into
 * ComparaisonOffres. The body is read, handed to ensureSuccess with the response, then parsed,
 * normalized through JsonCodec and decoded.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class DemandeOffreCall(private val api: HttpClientConfig2, private val demandeId: String) {
    suspend operator fun invoke(): ComparaisonOffres {
        // demandeId is put into the path as raw text, so an id "7" gives
        // /api/v1/sante/offres/demandes/7.
        val response = api.client.get("/api/v1/sante/offres/demandes/{id}".replace("{id}", demandeId))
        val body: String = response.bodyAsText()
        response.ensureSuccess(body)
        // Parsing and decoding failures are both reported as ApiException
        val json: Json
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Normalizing and decoding share one try block, so a failure in either step gives the same
        // ApiException.
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(ComparaisonOffres.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
