/*
 * Posts a review for one reservation through an ApiHttpClient and decodes the reply as
 * AvisSejourDepose. The review is optional, so the request is made whether or not the caller has
 * one. The reply goes through ensureSuccess, then parsing and normalization, and malformed JSON is
 * turned into ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.AvisSejourDepose
import com.brivaro.app.data.immobilier.CorpsAvisSejour
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

class SubmitStayReview(
    private val client: ApiHttpClient,
    private val reservationId: String,
    private val review: CorpsAvisSejour?,
) {
    suspend fun submit(): AvisSejourDepose {
        val response = client.client.post("/api/v1/immobilier/reservations/$reservationId/avis") {
            // A missing review is sent as an empty body
            setBody(review)
        }
        // Reading the body once as text lets both ensureSuccess and the parser below work on the
        // same content.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(AvisSejourDepose.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
