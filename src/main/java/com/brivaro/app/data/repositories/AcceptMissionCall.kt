/*
 * Accepts one mission with a PATCH request and decodes the reply into a Mission. Invoking the
 * instance sends the request, passes the status and raw text to ensureSuccess, then parses,
 * normalizes and decodes the JSON.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class AcceptMissionCall(private val api: HttpClientWrapper, private val missionId: String) {
    suspend operator fun invoke(): Mission {
        // Plain text replacement puts missionId into the path exactly as given, with no encoding,
        // so "42" gives /api/v1/missions/42/accept.
        val response = api.client.patch("/api/v1/missions/{missionId}/accept".replace("{missionId}", missionId))
        val body: String = response.bodyAsText()
        // ensureSuccess receives the text that was already read, and it runs before any parsing.
        response.ensureSuccess(body)
        // Parsing and decoding failures are both reported as ApiException
        val json: Json
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(Mission.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
