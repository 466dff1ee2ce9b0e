/*
 * Sends the talent's reverse conditions as a POST body and decodes the reply as
 * ReverseConditionsReponse. The request body is the ConditionsReverseDemande given at
 * construction. The reply goes through the same ensureSuccess, parse and decode steps as the GET
 * classes, with parse and decode failures rethrown as ApiException.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.atis.ConditionsReverseDemande
import com.brivaro.app.data.atis.ReverseConditionsReponse
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

/** `POST /api/v1/atis/talent/reverse` — sends the reverse conditions request. */
class PostReverseConditions(
    private val client: AtisClient,
    private val conditions: ConditionsReverseDemande,
) {
    suspend fun post(): ReverseConditionsReponse {
        // setBody hands conditions to the client as is, so its encoding on the wire depends on how
        // httpClient is configured.
        val response = client.httpClient.post("/api/v1/atis/talent/reverse") {
            setBody(conditions)
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val element: JsonElement = try {
            JsonCodec.json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val normalized = JsonCodec.normalize(element, true)
            JsonCodec.json.decodeFromJsonElement(ReverseConditionsReponse.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
