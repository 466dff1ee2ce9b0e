/*
 * Fetches one mission offer by id with a GET and decodes it into OffreMission. The body is read
 * before ensureSuccess, then parsed and decoded in two guarded steps, so either failure becomes an
 * ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class OffreMissionCall(
    private val repository: HttpClientWrapper,
    private val offreId: String,
) {
    suspend operator fun invoke(): OffreMission {
        val response = repository.httpClient
            .get("/api/v1/missions/offres/{offreId}".replace("{offreId}", offreId))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(OffreMission.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
