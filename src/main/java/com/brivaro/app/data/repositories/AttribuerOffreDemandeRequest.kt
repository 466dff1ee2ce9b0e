/*
 * Sends a PATCH that assigns an offer to a provider and turns the JSON reply into a nullable
 * GesteOffre. The reply is read once as text and checked by ensureSuccess. It is then parsed,
 * normalized and decoded, and both parse and decode failures are rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable

class AttribuerOffreDemandeRequest(
    private val repository: HttpClientWrapper,
    private val offreId: String,
    private val idempotencyKey: String,
    private val prestataireId: String,
    private val commentaire: String?,
) {
    suspend fun execute(): GesteOffre? {
        val client = repository.httpClient
        // The offer id is put into the path by plain text replacement, so it goes in exactly as
        // given.
        val response = client.patch(
            "/api/v1/missions/offres/{offreId}/attribuer".replace("{offreId}", offreId)
        ) {
            // Every call on one instance sends the same idempotency key, because the key is fixed
            // at construction.
            header("Idempotency-Key", idempotencyKey)
            setBody(AttribuerOffreDemande(prestataireId, commentaire))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The nullable serializer makes a JSON null reply decode to null instead of failing.
            json.decodeFromJsonElement(GesteOffre.serializer().nullable, JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
