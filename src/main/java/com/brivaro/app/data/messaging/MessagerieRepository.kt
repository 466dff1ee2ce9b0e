package com.brivaro.app.data.messaging

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import com.brivaro.app.domain.messaging.Canal
import com.brivaro.app.domain.messaging.Message
import com.brivaro.app.domain.messaging.TotalNonLus
import com.brivaro.app.domain.messaging.TypeMessage
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.http.HttpMethod
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/** The body of POST /messages/channels/{id}/messages. */
@Serializable
data class EnvoiMessageCorps(val contenu: String, val type: TypeMessage, val reponseAId: String? = null)

/** The body of POST /messages/channels: the contact a private channel is opened with. */
@Serializable
data class OuvertureCanalCorps(val contactId: String)

/** Messaging channels (/api/v1/messages/…): list, open, read, send with reply-to. */
class MessagerieRepository(private val client: HttpClient) {
    private suspend fun <T> call(method: HttpMethod, path: String, serializer: KSerializer<T>?, block: HttpRequestBuilder.() -> Unit = {}): ApiResult<T> =
        safeApiCall {
            val response = client.request("/api/v1/messages$path") { this.method = method; block() }
            val text = response.bodyAsText()
            response.ensureSuccess(text)
            @Suppress("UNCHECKED_CAST")
            if (serializer == null) Unit as T
            else JsonCodec.json.decodeFromJsonElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
        }

    suspend fun fetchCanals(): ApiResult<List<Canal>> = call(HttpMethod.Get, "/channels", ListSerializer(Canal.serializer()))

    suspend fun fetchUnreadTotal(): ApiResult<TotalNonLus> = call(HttpMethod.Get, "/unread", TotalNonLus.serializer())

    suspend fun fetchUnread(): ApiResult<TotalNonLus> = fetchUnreadTotal()

    suspend fun openCanal(canalId: String): ApiResult<Canal> = call(HttpMethod.Get, "/channels/$canalId", Canal.serializer())

    /** The private channel with [contactId], opened by the server if they share none yet. */
    suspend fun openCanalAvec(contactId: String): ApiResult<Canal> =
        call(HttpMethod.Post, "/channels", Canal.serializer()) { setBody(OuvertureCanalCorps(contactId)) }

    /** The channel's messages, oldest first; with [avant], only those before that message. */
    suspend fun fetchMessages(canalId: String, avant: String?): ApiResult<List<Message>> =
        call(HttpMethod.Get, "/channels/$canalId/messages", ListSerializer(Message.serializer())) { avant?.let { parameter("avant", it) } }

    suspend fun markCanalAsRead(canalId: String): ApiResult<Unit> = call(HttpMethod.Post, "/channels/$canalId/read", null)

    suspend fun sendMessage(canalId: String, contenu: String, type: TypeMessage, reponseAId: String?): ApiResult<Message> =
        call(HttpMethod.Post, "/channels/$canalId/messages", Message.serializer()) { setBody(EnvoiMessageCorps(contenu, type, reponseAId)) }

    /** Tells the server a received message was delivered. */
    suspend fun acknowledge(messageId: String): ApiResult<Unit> = call(HttpMethod.Post, "/$messageId/ack", null)
}

/** Where the live channel (typing, new messages) is reached: the backend's base URL, as a WebSocket. */
class MessagingConfig(apiConfig: config.ApiConfig) {
    val webSocketUrl: String = apiConfig.baseUrl.replaceFirst("http", "ws") + "/api/v1/messages/live"
}

/** The unread total under the name the glue `app.feature.aujourdhui.MappingFunction` 0 reads. */
typealias NonLusResponse = TotalNonLus
