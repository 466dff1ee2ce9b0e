/*
 * Confirms a reservation with a PATCH that carries no body, then decodes the reply into a
 * VerdictGesteSejour.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.VerdictGesteSejour
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

internal suspend fun ImmobilierHttpClient.confirmerReservation(id: String): VerdictGesteSejour {
    val response = client.patch("/api/v1/immobilier/reservations/$id/confirmer")
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
    // Parse and decode failures are wrapped separately in ApiException, so callers see one
    // exception type for both bad JSON and an unexpected shape.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(VerdictGesteSejour.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
