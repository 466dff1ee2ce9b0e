/*
 * Marks a reservation's check-in with a bodiless PATCH and decodes the reply into a verdict, using
 * the same read, check, parse and decode sequence as the other requests.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.VerdictGesteSejour
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

/**
 * Confirme l'entrée dans les lieux (check-in) d'une réservation.
 * Répond par un [VerdictGesteSejour], pas par la réservation complète.
 */
suspend fun ImmobilierHttpClient.checkInRequest(
    id: String,
): VerdictGesteSejour {
    val __response = this.client.patch("/api/v1/immobilier/reservations/${id}/check-in")
    val __text = __response.bodyAsText()
    // handleResponse runs before parsing, so anything it throws ends the call before any JSON is
    // read.
    handleResponse(__response, __text)
    val __json = try {
        JsonCodec.format.parseToJsonElement(__text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        JsonCodec.format.decodeFromJsonElement(
            VerdictGesteSejour.serializer(),
            JsonCodec.normalize(__json, true),
        )
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
