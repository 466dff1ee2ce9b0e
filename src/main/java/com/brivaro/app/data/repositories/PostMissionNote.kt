/*
 * Posts a note for one mission, with missionId substituted into the path. It checks the status
 * using the raw body, then parses, unwraps and decodes the reply as NotationMission. JSON or
 * decode failures are rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class PostMissionNote(private val client: HttpClientWrapper,
                      private val missionId: String,
                      private val note: Int,
                      private val commentaire: String?) {
    suspend operator fun invoke(): NotationMission {
        val httpClient = client.httpClient
        val response = httpClient.post("/api/v1/missions/{missionId}/noter".replace("{missionId}", missionId)) {
            // The Int note and the optional commentaire are both sent as strings, so a note of 4
            // with no commentaire goes out as note "4" and commentaire "".
            setBody(mapOf<String, String>("note" to note.toString(), "commentaire" to (commentaire ?: "")))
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
            json.decodeFromJsonElement(NotationMission.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
