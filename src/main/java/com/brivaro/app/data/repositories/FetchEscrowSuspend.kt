/*
 * Loads the escrow list from one endpoint, following the same order of steps: GET, read the body
 * text, call ensureSuccess, parse, transform, decode.
 */
package com.brivaro.app.data.repositories

import com.brivaro.app.domain.escrow.Escrow
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchEscrowSuspend(private val api: HttpClientHolder3) {
    suspend fun fetch(): List<Escrow> {
        val response = api.httpClient.get("/api/v1/escrow")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Parse and decode failures are both reported as ApiException
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // Decoding runs on the transformed tree, not on the raw parsed element; the serializer
            // needs a JSON array, and an empty array yields an empty list.
            val transformed = JsonCodec.transformElement(element, true)
            return json.decodeFromJsonElement(ListSerializer(Escrow.serializer()), transformed)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
