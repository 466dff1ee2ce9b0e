/*
 * Rejects the mediation of an escrow dispute by posting with no body to the litige's
 * mediation/reject path. The response is then checked, and the updated Litige is decoded from the
 * normalized JSON, with parse or decode errors reported as ApiException.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun RejectLitigeMediationCall(repository: HttpClientHolder3, litigeId: String): Litige {
    val client = repository.httpClient
    val response = client.post("/api/v1/escrow/litiges/{litigeId}/mediation/reject".replace("{litigeId}", litigeId))
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Parsing and decoding are wrapped separately, but failures from both steps surface as the
    // same ApiException type.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(Litige.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
