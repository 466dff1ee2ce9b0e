/*
 * Loads the diaspora withdrawal agents, optionally filtered by region, and decodes the unwrapped
 * reply into a list of AgentRetraitDiaspora; fetchAgentsNearby queries the same endpoint by
 * position instead.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ============================================================
//  Agents de retrait diaspora
// ============================================================

suspend fun ClientHolder.fetchAgentsDiaspora(region: String?): List<AgentRetraitDiaspora> {
    val response = client.get("/api/v1/diaspora/agents") {
        // A null or blank region adds no query parameter, so both "" and "  " request the
        // unfiltered list.
        region?.takeIf { it.isNotBlank() }?.let { parameter("region", it) }
    }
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
    // Unwrapping and decoding share one try, so a failure in either step surfaces as the same
    // ApiException wrapping the cause.
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(ListSerializer(AgentRetraitDiaspora.serializer()), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
