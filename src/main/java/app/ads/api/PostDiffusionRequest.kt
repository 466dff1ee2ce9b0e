/*
 * Posts a diffusion request with a type, an optional count and a context, and decodes the reply as
 * a ReponseDiffusion using the shared read, check, parse, normalize and decode steps.
 */
package app.ads.api

import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import com.brivaro.app.domain.ads.ContexteDiffusion
import com.brivaro.app.domain.ads.CorpsDiffusion
import com.brivaro.app.domain.ads.ReponseDiffusion
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

internal object PostDiffusionRequest {

    suspend fun execute(
        client: AdsApiClient,
        type: String,
        nombre: Int?,
        contexte: ContexteDiffusion,
    ): ReponseDiffusion {
        val response = client.httpClient.post("/api/v1/ads/diffusion") {
            // nombre stays nullable all the way into CorpsDiffusion, so how a null count is
            // encoded is left to that class's serialization.
            setBody(CorpsDiffusion(type = type, nombre = nombre, contexte = contexte))
        }
        val text = response.bodyAsText()
        RequestHelpers.requireSuccess(response, text)
        val json = JsonCodec.json
        // An exception from parsing here, or from decoding below, is rethrown as an ApiException
        // that wraps it, so callers see one exception type for bad payloads.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ReponseDiffusion.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
