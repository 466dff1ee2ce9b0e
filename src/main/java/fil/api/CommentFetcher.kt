/*
 * Sends an HTTP DELETE for one comment, built from its id, through the shared client, then hands
 * the response and its text body to ensureSuccess.
 */
package fil.api

import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Supprime un commentaire. */
class CommentFetcher internal constructor(
    private val api: FilClientHolder,
    private val commentId: String,
) {
    suspend fun fetch() {
        val builder = requestBuilder("/api/v1/fil/commentaires/" + commentId)
        // The request is built first and its method is changed afterwards, so it goes out as a
        // DELETE.
        builder.method = HttpMethod.Delete
        val response = HttpStatement(builder, api.httpClient).execute()
        response.ensureSuccess(response.bodyAsText())
    }
}
