package app.data.network

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /cards/{cardId}/physical — envoie l'adresse de livraison. */
internal suspend fun updatePhysicalCardAddress(api: WalletClient, cardId: String, rue: String, ville: String, pays: String) {
    val response = api.httpClient.post("/api/v1/wallet/cards/{cardId}/physical".replace("{cardId}", cardId)) {
        // The address fields rue, ville and pays are nested under an "adresse" key.
        setBody(mapOf("adresse" to mapOf("rue" to rue, "ville" to ville, "pays" to pays)))
    }
    // The body is read and passed on but never parsed; nothing is returned.
    w_2.y(response, response.bodyAsText())
}
