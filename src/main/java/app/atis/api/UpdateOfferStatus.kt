package app.atis.api

import app.network.ensureSuccess
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** `PATCH /api/v1/atis/talent/reverse/{offerId}` — accept or decline an offer. */
class UpdateOfferStatus(
    private val client: AtisClient,
    private val offerId: String,
    private val accepted: Boolean,
) {
    suspend fun update() {
        val response = client.httpClient.patch(
            "/api/v1/atis/talent/reverse/{offerId}".replace("{offerId}", offerId),
        ) {
            // accepted maps to "accepted", otherwise "declined"; no other status is sent.
            setBody(mapOf("status" to if (accepted) "accepted" else "declined"))
        }
        // The body is read only for ensureSuccess; nothing is returned.
        response.ensureSuccess(response.bodyAsText())
    }
}
