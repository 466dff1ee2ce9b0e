package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.VerdictGesteSejour
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * Annule une réservation de court séjour et renvoie le verdict de l'annulation.
 *
 * @param id identifiant de la réservation à annuler.
 * @param motif motif de l'annulation.
 * @return le verdict de l'annulation ([VerdictGesteSejour]).
 */
suspend fun ImmobilierHttpClient.cancelReservation(
    id: String,
    motif: String,
): VerdictGesteSejour {
    // The id becomes a path segment of the PUT route, and the motif travels in the body.
    val url = "/api/v1/immobilier/reservations/$id/annuler"
    val response = client.put(url) {
        // The body is a one-entry map from "motif" to motif.
        setBody(mapOf("motif" to motif))
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Any failure in unwrapping or decoding the verdict is rethrown as ApiException.
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        return json.decodeFromJsonElement(VerdictGesteSejour.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
