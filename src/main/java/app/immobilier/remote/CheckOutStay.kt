/*
 * Sends a bodiless PATCH to the check-out endpoint of one reservation and decodes the reply as a
 * VerdictGesteSejour. The reply goes through ensureSuccess, is parsed into a JSON tree, normalized
 * through JsonCodec and decoded. Parse and decode failures both surface as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.VerdictGesteSejour
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

class CheckOutStay(
    private val client: ImmobilierHttpClient,
    private val reservationId: String,
) {
    suspend fun checkOut(): VerdictGesteSejour {
        val response = client.client.patch(
            "/api/v1/immobilier/reservations/${reservationId}/check-out",
        )
        // The body is read once as text so that the same string can go to ensureSuccess and then
        // to the parser.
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
            return json.decodeFromJsonElement(VerdictGesteSejour.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
