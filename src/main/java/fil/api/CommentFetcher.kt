/*
 * Sends an HTTP DELETE for one comment, built from its id, through the shared client, then hands
 * the response and its text body to w_2.y.
 */
package fil.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Supprime un commentaire. */
class CommentFetcher internal constructor(
    private val api: FilClientHolder,
    private val commentId: String,
) {
    suspend fun fetch() {
        val builder = w_2.i("/api/v1/fil/commentaires/" + commentId)
        // The request is built first and its method is changed afterwards, so it goes out as a
        // DELETE.
        builder.method = HttpMethod.Delete
        val response = HttpStatement(builder, api.httpClient).execute()
        w_2.y(response, response.bodyAsText())
    }
}
