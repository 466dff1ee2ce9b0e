/*
 * Sends a POST with no request body to the reporter endpoint for one produitId, then passes the
 * response and its body text to ensureSuccess.
 */
package abonnement.api

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText

suspend fun ApiClient.reportPrediction(produitId: String) {
    val response = httpClient.post(
        "/api/v1/abonnements/predictions/{produitId}/reporter".replace("{produitId}", produitId)
    )
    val body = response.bodyAsText()
    // Checks the response together with its body text
    response.ensureSuccess(body)
}
