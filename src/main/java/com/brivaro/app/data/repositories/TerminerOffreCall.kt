/*
 * Ends an offer with a PATCH that has no body and decodes the checked reply as a JSON array of
 * GesteOffre, returning the list.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class TerminerOffreCall(
    private val repository: HttpClientWrapper,
    private val offreId: String,
) {
    suspend operator fun invoke(): List<GesteOffre> {
        // The offreId is substituted as is, so offreId 42 targets
        // /api/v1/missions/offres/42/terminer.
        val structural = repository.httpClient.patch(
            "/api/v1/missions/offres/{offreId}/terminer".replace("{offreId}", offreId),
        )
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // ListSerializer means the top-level JSON must be an array; an object there fails
            // decoding and becomes ApiException.
            json.decodeFromJsonElement(ListSerializer(GesteOffre.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
