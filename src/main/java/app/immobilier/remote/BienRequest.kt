/*
 * Sends a partial update for one property and decodes the reply into the updated BienImmobilier.
 * The whole reply is read as text and its status checked, then it is parsed, normalized and
 * decoded. Any parse or decode failure is rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.BienImmobilier
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonObject

/**
 * `PATCH /api/v1/immobilier/biens/{id}`. Un `body` null part comme
 * corps vide ; la réponse est le bien mis à jour.
 */
suspend fun bienRequest(api: ApiHttpClient, id: String, body: JsonObject?): BienImmobilier {
    val response =
        api.client.patch("/api/v1/immobilier/biens/$id") {
            setBody(body)
        }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element =
        try {
            // Parsing is kept apart from decoding, so both malformed text and a mismatched shape
            // end as ApiException; an empty reply already fails here.
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    return try {
        json.decodeFromJsonElement(BienImmobilier.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
