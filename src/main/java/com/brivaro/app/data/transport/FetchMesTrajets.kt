/*
 * Fetches trips from the mes-trajets endpoint, with no parameters, and decodes them as a
 * List<TrajetInterurbain> after ensureSuccess has seen the body.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.TrajetInterurbain
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/** `GET /api/v1/transport/interurbain/mes-trajets`. */
suspend fun HttpClientHolder.fetchMesTrajets(): List<TrajetInterurbain> {
    val response = client.get("/api/v1/transport/interurbain/mes-trajets")
    val body = response.bodyAsText()
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // The unwrapped element must be a JSON array of trip objects; any other shape fails
        // decoding and reaches the caller as ApiException.
        json.decodeFromJsonElement(ListSerializer(TrajetInterurbain.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
