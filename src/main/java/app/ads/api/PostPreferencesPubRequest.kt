/*
 * Replaces the ad preferences with an HTTP PUT that carries the personalised-targeting flag and
 * the list of masques, then decodes the reply as PreferencesPub. Parse and decode errors are each
 * rethrown as ApiException after RequestHelpers.requireSuccess has seen the response and its text.
 */
package app.ads.api

import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import com.brivaro.app.domain.ads.CorpsPreferencesPub
import com.brivaro.app.domain.ads.PreferencesPub
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal object PostPreferencesPubRequest {

    suspend fun execute(
        client: AdsApiClient,
        autoriserCiblagePerso: Boolean,
        listeMasques: List<String>,
    ): PreferencesPub {
        val response = client.httpClient.put("/api/v1/ads/preferences") {
            // The arguments are positional, so they bind in CorpsPreferencesPub's declared
            // parameter order.
            setBody(CorpsPreferencesPub(autoriserCiblagePerso, listeMasques))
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
            json.decodeFromJsonElement(PreferencesPub.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
