/*
 * Requests a generated description proposal for a property and decodes it into
 * DescriptionProposee. The POST carries no body, and the reply goes through the usual text read,
 * status check, parse, normalize and decode.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.DescriptionProposee
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

/**
 * `POST /api/v1/immobilier/biens/{bienId}/generate-description`, sans
 * corps ; la réponse est une proposition de description.
 */
suspend fun generateDescription(api: ApiHttpClient, bienId: String): DescriptionProposee {
    val body = api.client.post("/api/v1/immobilier/biens/$bienId/generate-description")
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
        // A reply whose shape does not match DescriptionProposee throws during decoding and is
        // rethrown as ApiException.
        json.decodeFromJsonElement(DescriptionProposee.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
