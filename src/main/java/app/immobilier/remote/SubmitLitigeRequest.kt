/*
 * Posts a dispute body for a reservation, then reads the reply text once, lets handleResponse
 * check it, and decodes it into the created dispute; parse or decode failures become ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.CorpsOuvertureLitige
import com.brivaro.app.data.immobilier.LitigeSejour
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** Ouvre un litige sur une réservation ; répond par le [LitigeSejour] créé. */
suspend fun ImmobilierHttpClient.submitLitigeRequest(
    reservationId: String,
    body: CorpsOuvertureLitige,
): LitigeSejour {
    // The reservation id goes into the path, and the dispute details travel only in the body.
    val __response = this.client.post("/api/v1/immobilier/reservations/${reservationId}/litige") {
        setBody(body)
    }
    val __text = __response.bodyAsText()
    handleResponse(__response, __text)
    val __json = try {
        JsonCodec.format.parseToJsonElement(__text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // Decoding runs on the normalized tree, not on the raw text.
        JsonCodec.format.decodeFromJsonElement(
            LitigeSejour.serializer(),
            JsonCodec.normalize(__json, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
