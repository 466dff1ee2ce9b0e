/*
 * Sends the like toggle for one publication and decodes the server's answer; no safeApiCall wraps
 * it, so whatever ensureSuccess or decoding throws reaches the caller.
 */
package fil.api

import app.actions.ComposeUtils
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.fil.BasculeAimerFil
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

// /api/v1/fil/{id}/like: the like on a publication given or taken back; the answer says which.
suspend inline fun FilClientHolder.likeFil(id: String): BasculeAimerFil {
    val builder = requestBuilder("/api/v1/fil/$id/like")
    val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, client)
    val response = statement.execute()
    val text = response.bodyAsText()
    // The body text is read once and serves both the status check and the decoding.
    response.ensureSuccess(text)
    return JsonCodec.json.decodeFromJsonElement(BasculeAimerFil.serializer(), JsonCodec.normalize(JsonCodec.parse(text), true))
}
