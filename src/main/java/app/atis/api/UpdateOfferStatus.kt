package app.atis.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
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
        // The body is read only for w_2.y; nothing is returned.
        w_2.y(response, response.bodyAsText())
    }
}
