/*
 * Asks the server to estimate one property's price and returns the decoded EstimationPrix. It
 * follows the same steps as the other calls here: read the text, check the status, parse,
 * normalize, decode. Parse and decode failures are wrapped in ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.EstimationPrix
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/**
 * `POST /api/v1/immobilier/biens/{bienId}/estimer` avec le corps `{}` ;
 * la réponse est l'estimation du prix.
 */
suspend fun estimatePrice(immobilier: ImmobilierHttpClient, bienId: String): EstimationPrix {
    val body =
        immobilier.client.post("/api/v1/immobilier/biens/$bienId/estimer") {
            // An empty JSON object is sent as the body, so the request always carries {} rather
            // than nothing.
            setBody(JsonObject(emptyMap()))
        }
    val text = body.bodyAsText()
    body.ensureSuccess(text)
    val json = JsonCodec.json
    val element =
        try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    return try {
        json.decodeFromJsonElement(EstimationPrix.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
