/*
 * Applies to an offer by posting a three-field map to the offer's postuler path. It then checks
 * the status, parses, unwraps and decodes the body as CandidatureCreee, and returns its
 * candidature. Any parse or decode failure is rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class ApplyToOffer(private val client: HttpClientWrapper,
                   private val offreId: String,
                   private val message: String?,
                   private val tarifPropose: Long?,
                   private val disponibilite: String?) {
    suspend operator fun invoke(): CreateCandidatureRequest? {
        val httpClient = client.httpClient
        val response = httpClient.post("/api/v1/missions/offres/{offreId}/postuler".replace("{offreId}", offreId)) {
            // Each null argument is sent as an empty string, so all three keys are always present;
            // a tarifPropose of 1500 goes out as "1500".
            setBody(mapOf<String, String>("message" to (message ?: ""), "tarif_propose" to (tarifPropose?.toString() ?: ""), "disponibilite" to (disponibilite ?: "")))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        val result = try {
            json.decodeFromJsonElement(CandidatureCreee.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return result.candidature
    }
}
