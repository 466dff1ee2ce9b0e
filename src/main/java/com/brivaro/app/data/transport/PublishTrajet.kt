/*
 * Publishes a trip by posting a CorpsPublicationTrajet and returns the TrajetInterurbain the
 * server sends back.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.CorpsPublicationTrajet
import com.brivaro.app.domain.transport.TrajetInterurbain
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** `POST /api/v1/transport/interurbain/trajets` — publication d'un trajet. */
suspend fun HttpClientHolder.publishTrajet(trajet: CorpsPublicationTrajet): TrajetInterurbain {
    val response = client.post("/api/v1/transport/interurbain/trajets") {
        // No Idempotency-Key header is set here, so the request carries only the body.
        setBody(trajet)
    }
    val body = response.bodyAsText()
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    // Parsing and decoding are wrapped separately, but both rethrow as ApiException, so callers
    // can only tell malformed JSON from a shape mismatch through the cause.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(TrajetInterurbain.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
