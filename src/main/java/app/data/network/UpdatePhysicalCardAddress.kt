/*
 * Posts a street, city and country for the card identified by cardId. Nothing is decoded from the
 * reply.
 */
package app.data.network

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /cards/{cardId}/physical — envoie l'adresse de livraison. */
internal suspend fun updatePhysicalCardAddress(api: WalletClient, cardId: String, rue: String, ville: String, pays: String) {
    val response = api.httpClient.post("/api/v1/wallet/cards/{cardId}/physical".replace("{cardId}", cardId)) {
        // The three fields are nested under the single key adresse.
        setBody(mapOf("adresse" to mapOf("rue" to rue, "ville" to ville, "pays" to pays)))
    }
    // The reply text is read only so that ensureSuccess can examine it, and the function returns
    // Unit.
    response.ensureSuccess(response.bodyAsText())
}
