/*
 * Creates an interurban reservation by posting the caller's body with the given idempotency key,
 * then turns the response text into a ReservationInterurbaine. The body is read as text first so
 * ensureSuccess receives it, and both JSON parsing and decoding failures are rethrown as
 * ApiException carrying the original cause.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.CorpsReservationInterurbaine
import com.brivaro.app.domain.transport.ReservationInterurbaine
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * `POST /api/v1/transport/interurbain/reservations`. La clé d'idempotence
 * fournie par l'appelant est envoyée dans l'en-tête `Idempotency-Key`.
 */
suspend fun HttpClientHolder.createReservation(
    idempotencyKey: String,
    reservation: CorpsReservationInterurbaine,
): ReservationInterurbaine {
    val response = client.post("/api/v1/transport/interurbain/reservations") {
        // The key is passed through unchanged; this function never generates or checks one.
        header("Idempotency-Key", idempotencyKey)
        setBody(reservation)
    }
    val body = response.bodyAsText()
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ReservationInterurbaine.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
