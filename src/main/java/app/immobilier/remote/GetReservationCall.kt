/*
 * Fetches one reservation by id and decodes it into a ReservationSejour. The body is read once as
 * text and handed to ensureSuccess. It is then parsed to a JSON tree, passed through
 * JsonCodec.normalize and decoded. A failure in either parsing or decoding is rethrown as an
 * ApiException wrapping the cause.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.ReservationSejour
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/immobilier/reservations/{id}
 *
 * Returns detail for a single short-stay reservation.
 */
class GetReservationCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun getReservation(id: String): ReservationSejour {
        val httpClient = clientHolder.client
        // The id goes into the path as given, so passing "42" requests
        // /api/v1/immobilier/reservations/42.
        val response = httpClient.get("/api/v1/immobilier/reservations/$id") {
        }
        val text = response.bodyAsText()
        // Response check against its body text before decoding
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ReservationSejour.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
