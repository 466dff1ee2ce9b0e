package abonnement.api

import app.network.ensureSuccess
import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText

/**
 * Same steps as pause: PATCH, read the body, then run the check.
 */
suspend fun ApiClient.resumeAbonnement(id: String) {
    val response = httpClient.patch("/api/v1/abonnements/{id}/resume".replace("{id}", id))
    val body = response.bodyAsText()
    // Checks the response together with its body text
    response.ensureSuccess(body)
}
