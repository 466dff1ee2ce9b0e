package abonnement.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

suspend fun ApiClient.pauseAbonnement(id: String) {
    val response = httpClient.patch("/api/v1/abonnements/{id}/pause".replace("{id}", id))
    // The body is read first so the check below receives it too.
    val body = response.bodyAsText()
    // Checks the response together with its body text
    w_2.y(response, body)
}
