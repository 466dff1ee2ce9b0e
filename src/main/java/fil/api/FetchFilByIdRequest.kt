package fil.api

import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/{id}
suspend inline fun FilClientHolder.fetchFilById(id: String) {
    val builder = w_2.i("/api/v1/fil/$id")
    val statement = ComposeUtils.buildStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    // The body text goes to w_2.y with the response; nothing is decoded or returned.
    val text = response.bodyAsText()
    w_2.y(response, text)
}
