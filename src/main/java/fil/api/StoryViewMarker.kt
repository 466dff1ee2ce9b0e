/*
 * Sends one request to a story's voir path through the shared client, then passes the response and
 * its text body on, like the other request classes.
 */
package fil.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Marque une story comme vue. */
class StoryViewMarker internal constructor(
    private val api: FilClientHolder,
    private val storyId: String,
) {
    suspend fun fetch() {
        // storyId is inserted into the path exactly as given.
        val builder = w_2.i("/api/v1/fil/stories/${storyId}/voir")
        val response = w_2.j(HttpMethod.Companion, builder, builder, api.httpClient).execute()
        w_2.y(response, response.bodyAsText())
    }
}
