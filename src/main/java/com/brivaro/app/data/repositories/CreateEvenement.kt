/*
 * Sends a CreerEvenementDemande as the request body to the events endpoint and decodes the created
 * Evenement from the reply.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import app.network.ApiResult
import app.network.safeApiCall

suspend fun EvenementRepository.createEvenement(
    request: CreerEvenementDemande
): ApiResult<Evenement> {
    return safeApiCall {
        val response = httpClient.post("/api/v1/evenements") { setBody(request) }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
            // Parse failures and decode failures are each rethrown as ApiException wrapping the
            // original exception. Either kind of malformed reply therefore surfaces as one
            // exception type.
            throw ApiException(e)
        }
        try {
            JsonCodec.jsonFormat.decodeFromJsonElement(
                Evenement.serializer(),
                JsonCodec.prepareElement(element, true)
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
