/*
 * Posts one queued offline operation as JSON to its path with an Idempotency-Key header. Returns
 * the HTTP status along with any rejection reason the server put in the body.
 */
package network

import app.network.JsonCodec
import app.network.requestBuilder
import com.brivaro.app.core.offline.OperationEnFile
import io.ktor.client.HttpClient
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.content.TextContent
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class SendOperationRequest(private val client: HttpClient) {
    /**
     * Must be assigned before send, because reading an unset lateinit property throws.
     */
    lateinit var payload: OperationEnFile

    suspend fun send(): SendResponse {
        val p=payload
        val builder = requestBuilder(p.chemin)
        builder.header("Idempotency-Key", p.cle)
        builder.setBody(TextContent(p.corps, ContentType.Application.Json))
        builder.method = HttpMethod.Post
        val o = HttpStatement(builder, client).execute()
        // If the body can't be read, it becomes an empty string instead of failing the send.
        val b = runCatching { o.bodyAsText() }.getOrDefault("")
        // the server reports a rejection reason in an "erreur" field
        val flag = runCatching {
            // A parse failure, a body that isn't an object, a missing field or a value that isn't
            // a primitive all give a null flag.
            JsonCodec.parse(b)
                .let { j -> (j as? JsonObject) }
                ?.let { r -> r["erreur"] }
                ?.let { e -> (e as? JsonPrimitive) }?.content
        }.getOrNull()
        // The status is returned unchanged, so the caller decides what counts as success.
        return SendResponse(o.status.value, flag)
    }
}
