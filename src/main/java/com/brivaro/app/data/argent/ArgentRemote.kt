package com.brivaro.app.data.argent

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.DeserializationStrategy

/**
 * The offline wallet's calls: set a reserve aside (`POST /api/v1/pay/hors-ligne/reserves`, once per
 * Idempotency-Key) and list the reserves the server still holds. The sources name only the
 * settlements' path (`/api/v1/pay/hors-ligne/reglements`); the reserves sit beside it.
 */
class ArgentRemote(private val client: HttpClient) {
    suspend fun reserver(corps: CorpsReserve, cle: String): ReponseReservation = lire(
        ReponseReservation.serializer(),
        client.post("/api/v1/pay/hors-ligne/reserves") {
            header("Idempotency-Key", cle)
            setBody(corps)
        },
    )

    suspend fun reserves(): List<ReserveHorsLigne> =
        lire(ReponseReserves.serializer(), client.get("/api/v1/pay/hors-ligne/reserves")).reserves

    private suspend fun <T> lire(serializer: DeserializationStrategy<T>, response: HttpResponse): T {
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        return try {
            JsonCodec.decodeFromElement(serializer, JsonCodec.normalize(JsonCodec.parse(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
