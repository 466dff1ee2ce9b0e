/*
 * Posts an action on an event to the ads events endpoint and decodes the reply as an
 * AccuseEvenement. The body is built as a CorpsAction from the event id and type. The whole reply
 * is read as text first, so RequestHelpers.requireSuccess receives both the response and its text.
 * Only after that check is the text parsed, normalized by JsonCodec and decoded.
 */
package app.ads.api

import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import com.brivaro.app.domain.ads.AccuseEvenement
import com.brivaro.app.domain.ads.CorpsAction
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal object PostAccuseEvenementRequest {

    suspend fun execute(
        client: AdsApiClient,
        evenementId: String,
        type: String,
    ): AccuseEvenement {
        val response = client.httpClient.post("/api/v1/ads/evenements") {
            setBody(CorpsAction(evenementId = evenementId, type = type))
        }
        val text = response.bodyAsText()
        RequestHelpers.requireSuccess(response, text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(AccuseEvenement.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
