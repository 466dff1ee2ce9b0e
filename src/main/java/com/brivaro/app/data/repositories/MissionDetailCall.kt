/*
 * Loads a single mission by id through a GET and decodes the object into MissionDetail. It follows
 * the same order as the sibling calls: read, check, parse, normalize, decode. Each JSON failure is
 * rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class MissionDetailCall(
    private val repository: HttpClientWrapper,
    private val missionId: String,
) {
    suspend operator fun invoke(): MissionDetail {
        val response = repository.httpClient
            .get("/api/v1/missions/{missionId}".replace("{missionId}", missionId))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(MissionDetail.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
