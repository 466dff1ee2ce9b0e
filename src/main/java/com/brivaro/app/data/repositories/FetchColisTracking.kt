/*
 * Fetches one parcel's tracking history and decodes the body into a list of entries, turning any
 * parse or decode failure into ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun ColisApi.fetchColisTracking(colisId: String): List<ColisTrackingEntry> {
    // The id replaces the placeholder verbatim, with no URL encoding.
    val response = client.get("/api/v1/logistics/colis/{id}/tracking".replace("{id}", colisId))
    val body = response.bodyAsText()
    // Receives the raw response and its text before any parsing.
    response.ensureSuccess(body)
    // Parse and decode failures are both reported as ApiException
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // Normalization runs before decoding and inside the same try.
        val normalized = JsonCodec.normalize(element, true)
        json.decodeFromJsonElement(ListSerializer(ColisTrackingEntry.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
