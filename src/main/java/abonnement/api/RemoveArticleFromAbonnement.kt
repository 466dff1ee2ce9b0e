/*
 * Sends a DELETE that removes one article from an abonnement, then passes the response and its
 * body text to ensureSuccess.
 */
package abonnement.api

import app.network.ensureSuccess
import io.ktor.client.request.delete
import io.ktor.client.statement.bodyAsText

suspend fun ApiClient.removeArticleFromAbonnement(id: String, articleId: String) {
    val response = httpClient.delete(
        "/api/v1/abonnements/{id}/articles/{articleId}"
            .replace("{id}", id)
            .replace("{articleId}", articleId)
    )
    val body = response.bodyAsText()
    // Checks the response together with its body text
    response.ensureSuccess(body)
}
