/*
 * Asks the server, by a POST with no request body, to generate an NFC card and decodes the
 * unwrapped reply into a CarteNfc.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun ApiClientHolder.generateCarteNfc(): CarteNfc {
    val response = client.post("/api/v1/identite/nfc/generate")
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Unwrapped data that does not decode as a CarteNfc fails here and is rethrown as
    // ApiException.
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(CarteNfc.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
