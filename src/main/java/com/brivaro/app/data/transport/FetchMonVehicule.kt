/*
 * Fetches the vehicle record from the mon-vehicule endpoint, outside the interurbain path, and
 * decodes it into MonVehicule with the same error wrapping.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.MonVehicule
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** `GET /api/v1/transport/mon-vehicule`. */
suspend fun HttpClientHolder.fetchMonVehicule(): MonVehicule {
    val response = client.get("/api/v1/transport/mon-vehicule")
    val body = response.bodyAsText()
    // The body is already read as text, so ensureSuccess gets it without a second read of the
    // response.
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(MonVehicule.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
