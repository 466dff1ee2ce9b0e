/*
 * Posts a stay reservation request for one property, with the given CorpsDemandeSejour as the
 * body, and returns the ReservationSejour the server sends back. The reply follows the shared path
 * of text read, ensureSuccess, parsing, JsonCodec normalization and decoding. Failures in the
 * parse or decode steps are rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsDemandeSejour
import com.brivaro.app.data.immobilier.ReservationSejour
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

class SubmitStayReservation(
    private val client: ImmobilierHttpClient,
    private val bienId: String,
    private val reservation: CorpsDemandeSejour,
) {
    suspend fun submit(): ReservationSejour {
        val response = client.client.post("/api/v1/immobilier/biens/$bienId/reservations") {
            // The request object is passed as is, so its wire encoding depends on how the wrapped
            // client serializes bodies.
            setBody(reservation)
        }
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
            return json.decodeFromJsonElement(ReservationSejour.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
