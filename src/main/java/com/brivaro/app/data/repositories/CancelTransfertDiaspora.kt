/*
 * Sends a PATCH to cancel one diaspora transfer and decodes the server's reply into a
 * TransfertDiaspora, turning any parse or decode failure into ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ============================================================
//  Transferts
// ============================================================

suspend fun ClientHolder.cancelTransfertDiaspora(id: String): TransfertDiaspora {
    // The id replaces the {id} placeholder exactly as given, so its characters go into the path
    // unchanged.
    val response = client.patch("/api/v1/diaspora/transferts/{id}/annuler".replace("{id}", id))
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // Declared outside the try so the second block can reuse the same Json instance once the first
    // block has assigned it.
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(TransfertDiaspora.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
