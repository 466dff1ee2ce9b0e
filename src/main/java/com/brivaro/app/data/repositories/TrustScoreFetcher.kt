/*
 * Requests the identity trust score with a GET and decodes it into the SDK's ScoreConfiance type,
 * imported here under the TrustScore alias.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import com.brivaro.id.sdk.ScoreConfiance as TrustScore
import network.json
import network.transformIntToFloat

suspend fun ApiClientHolder.fetchTrustScore(): TrustScore {
    val response = client.get("/api/v1/identite/trust-score")
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Unlike the NFC fetch, this serializer is not nullable, so a JSON null body fails
        // decoding and surfaces as ApiException.
        return json.decodeFromJsonElement(TrustScore.serializer(), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
