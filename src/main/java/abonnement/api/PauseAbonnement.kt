package abonnement.api

import app.network.ensureSuccess
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

suspend fun ApiClient.pauseAbonnement(id: String) {
    val response = httpClient.patch("/api/v1/abonnements/{id}/pause".replace("{id}", id))
    // The body is read first so the check below receives it too.
    val body = response.bodyAsText()
    // Checks the response together with its body text
    response.ensureSuccess(body)
}
