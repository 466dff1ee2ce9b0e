/*
 * Loads the health book with one GET and decodes the reply as a list of EntreeCarnet, in the same
 * order as the deposit call: read text, ensureSuccess, parse, unwrap, decode.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

// Carnet de santé : GET /api/v1/sante/carnet
suspend fun HealthBookRepository.fetchHealthBook(): List<EntreeCarnet> {
    val response = client.get("/api/v1/sante/carnet")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    // Parsing failures and decoding failures are caught separately, but both reach the caller as
    // ApiException.
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        // Decoding expects the unwrapped data to be a JSON array.
        return json.decodeFromJsonElement(ListSerializer(EntreeCarnet.serializer()), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
