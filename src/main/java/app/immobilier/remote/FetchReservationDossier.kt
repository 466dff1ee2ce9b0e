/*
 * Fetches the sale file attached to a reservation, which may be absent. The body is read,
 * status-checked, parsed and then decoded with a nullable serializer, so a missing file comes back
 * as null.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.DossierDeLaVente
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable

/**
 * `GET /api/v1/immobilier/dortalin/reservations/{reservationId}/dossier`
 * — le dossier de la vente d'une réservation, éventuellement absent.
 * Une réponse illisible remonte `ApiException`.
 */
suspend fun fetchReservationDossier(immobilier: ImmobilierHttpClient, reservationId: String): DossierDeLaVente? {
    val body = immobilier.client.get("/api/v1/immobilier/dortalin/reservations/$reservationId/dossier")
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
        // Only a JSON null yields null here; an empty body has already failed at parsing and has
        // been rethrown as ApiException.
        json.decodeFromJsonElement(DossierDeLaVente.serializer().nullable, JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
