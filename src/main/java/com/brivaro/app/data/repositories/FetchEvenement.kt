/*
 * Fetches one event by id and decodes the reply into an Evenement, wrapping any parse or decode
 * failure in ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiResult
import app.network.safeApiCall
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun EvenementRepository.fetchEvenement(evenementId: String): ApiResult<Evenement> {
    return safeApiCall {
        // The id replaces the {id} placeholder as given, so an evenementId of "42" gives the path
        // /api/v1/evenements/42.
        val response = httpClient.get("/api/v1/evenements/{id}".replace("{id}", evenementId))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        // Parsing to a JsonElement first keeps syntax errors apart from shape errors, which the
        // second try catches.
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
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
