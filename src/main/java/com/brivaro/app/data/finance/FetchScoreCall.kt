/*
 * Fetches the activity score with a GET that takes no parameters and decodes it into a
 * ScoreActivite. The response text is read once, passed to ensureSuccess and then parsed. Parse
 * and decode failures become ApiException.
 */
package com.brivaro.app.data.finance

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class FetchScoreCall(
    private val api: ApiClient,
) {
    suspend operator fun invoke(): ScoreActivite {
        val response = api.client.get("/api/v1/finance/score")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ScoreActivite.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
