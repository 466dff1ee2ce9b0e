package app.immobilier.remote

import app.actions.ComposeUtils
import com.google.android.gms.internal.mlkit_vision_face_bundled.w_2
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

suspend fun fetchDocument(client: ApiHttpClient, documentId: String) {
    val builder = w_2.i("/api/v1/immobilier/documents/$documentId")
    val response = ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, client.client).execute()
    // The body is read only to pass to w_2.y; nothing is parsed or returned.
    w_2.y(response, response.bodyAsText())
}
