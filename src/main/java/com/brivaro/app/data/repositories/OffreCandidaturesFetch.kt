/*
 * Fetches the candidatures for one mission offer with an unparameterised GET and returns them as
 * CandidatureMission objects. The response goes through ensureSuccess before parsing. The JSON is then
 * unwrapped and decoded as a list.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess

suspend fun offreCandidaturesFetch(service: HttpClientWrapper, offreId: String): List<CandidatureMission> {
    val response = service.httpClient.request {
        method = HttpMethod.Get
        // offreId replaces the {offreId} placeholder as plain text before the path is set.
        url(path = "/api/v1/missions/offres/{offreId}/candidatures".replace("{offreId}", offreId))
    }
    val body = response.bodyAsText()
    // The body is read first so ensureSuccess can receive it along with the response.
    response.ensureSuccess(body)
    val json = JsonCodec.format
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(
            ListSerializer(CandidatureMission.serializer()),
            JsonCodec.unwrap(element, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
