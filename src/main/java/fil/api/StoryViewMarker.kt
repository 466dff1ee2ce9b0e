/*
 * Sends one request to a story's voir path through the shared client, then passes the response and
 * its text body on, like the other request classes.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Marque une story comme vue. */
class StoryViewMarker internal constructor(
    private val api: FilClientHolder,
    private val storyId: String,
) {
    suspend fun fetch() {
        // storyId is inserted into the path exactly as given.
        val builder = requestBuilder("/api/v1/fil/stories/${storyId}/voir")
        val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, api.httpClient).execute()
        response.ensureSuccess(response.bodyAsText())
    }
}
