/*
 * Creates a mission offer by posting the CreerOffreDemande as the request body along with a
 * caller-supplied idempotency key. The status is checked via ensureSuccess, then the normalized
 * JSON is decoded into an OffreCreationResult, with parse and decode errors wrapped in
 * ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun CreateOffreDemandeCall(repository: HttpClientWrapper, idempotencyKey: String, demande: CreerOffreDemande): OffreCreationResult {
    val client = repository.httpClient
    val response = client.post("/api/v1/missions/offres") {
            // By the Idempotency-Key header convention, a retry of the same demande should reuse
            // the same key.
            header("Idempotency-Key", idempotencyKey)
            setBody(demande)
        }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OffreCreationResult.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
