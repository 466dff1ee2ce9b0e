/*
 * Sends an HTTP DELETE for one ad id and decodes the reply as an AccuseMasque, following the read,
 * success check, parse, normalize and decode order shared by the other ads requests.
 */
package app.ads.api

import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import com.brivaro.app.domain.ads.AccuseMasque
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

internal object GetAccuseMasqueRequest {

    suspend fun execute(client: AdsApiClient, adId: String): AccuseMasque {
        val response = client.httpClient.delete("/api/v1/ads/preferences/masques/$adId")
        val text = response.bodyAsText()
        RequestHelpers.requireSuccess(response, text)
        val json = JsonCodec.json
        // Parsing and decoding are wrapped separately, so malformed JSON and a shape mismatch both
        // surface as ApiException carrying the original cause.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(AccuseMasque.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
