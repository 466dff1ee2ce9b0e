package fil.api

import app.actions.ComposeUtils
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/suivre/{targetId}
suspend inline fun FilClientHolder.followFil(targetId: String) {
    val builder = w_2.i("/api/v1/fil/suivre/$targetId")
    val statement = ComposeUtils.buildStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body is read in full before w_2.y, which receives both the response and its text.
    val text = response.bodyAsText()
    w_2.y(response, text)
}
