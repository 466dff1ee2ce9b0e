/*
 * Posts an acceptance of mediation for one dispute and decodes the reply as a Litige. The request
 * has no body. The reply text goes through ensureSuccess before parsing, and parse or decode
 * errors are wrapped in ApiException so callers catch one exception type.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.escrow.Litige
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

class LitigeMediationAcceptRequest(
    private val repository: HttpClientHolder3,
    private val litigeId: String,
) {
    suspend fun execute(): Litige {
        val client = repository.httpClient
        val response = client.post(
            "/api/v1/escrow/litiges/{litigeId}/mediation/accept".replace("{litigeId}", litigeId)
        )
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The serializer here is not nullable, so a JSON null reply fails and ends as an
            // ApiException.
            json.decodeFromJsonElement(Litige.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
