package com.brivaro.app.data.finance

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import network.JsonCodec

internal class FetchScoreCall(
    private val api: ApiClient,
) {
    suspend operator fun invoke(): ScoreActivite {
        val response = api.client.get("/api/v1/finance/score")
        val text = response.bodyAsText()
        w_2.y(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // normalize runs on the parsed tree before decoding, so ScoreActivite is built from
            // the normalized form rather than the raw text.
            json.decodeFromJsonElement(ScoreActivite.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
