package app.network

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import io.ktor.http.isSuccess
import kotlinx.serialization.KSerializer

/** Throws [ApiException] with the status and [text] (the body already read) when the status is not 2xx. */
fun HttpResponse.ensureSuccess(text: String) {
    if (!status.isSuccess()) throw ApiException(status.value, text)
}

@JvmName("ensureResponseSuccess")
fun ensureSuccess(response: HttpResponse, text: String) = response.ensureSuccess(text)

/** [ensureSuccess] on the body, then the envelope's data decoded with [serializer]. */
suspend fun <T> HttpResponse.decode(serializer: KSerializer<T>): T {
    val body = bodyAsText()
    ensureSuccess(body)
    return try {
        JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.unwrap(JsonCodec.json.parseToJsonElement(body), true))
    } catch (e: IllegalArgumentException) {
        throw ApiException(e)
    }
}

/** A request on [path], relative to the client's base URL. */
fun requestBuilder(path: String): HttpRequestBuilder = HttpRequestBuilder().apply { url(path) }
