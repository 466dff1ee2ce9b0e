package fil.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/suivre/{targetId}
suspend inline fun FilClientHolder.unfollowFil(targetId: String) {
    val builder = w_2.i("/api/v1/fil/suivre/$targetId")
    val statement = w_2.j(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body is read first so w_2.y receives its text; nothing is returned.
    val text = response.bodyAsText()
    w_2.y(response, text)
}
