/*
 * Fetches the mission details of one service provider by id and decodes them into a
 * PrestataireMissionDetail, returned as is rather than wrapped in an ApiResult.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun MissionRepository.fetchPrestataireMission(
    prestataireId: String
): PrestataireMissionDetail {
    return safeApiCall {
        // With a prestataireId of "p7" the request goes to /api/v1/missions/prestataire/p7,
        // because the id is inserted as given.
        val response = httpClient.get(
            "/api/v1/missions/prestataire/{id}".replace("{id}", prestataireId)
        )
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
            // A body that is not valid JSON becomes an ApiException that wraps the parser's
            // exception.
            throw ApiException(e)
        }
        try {
            JsonCodec.jsonFormat.decodeFromJsonElement(
                PrestataireMissionDetail.serializer(),
                JsonCodec.prepareElement(element, true)
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
