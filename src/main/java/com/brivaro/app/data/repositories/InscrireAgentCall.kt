package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ── Agents ────────────────────────────────────────────────────────────────────

suspend fun HttpClientHolder2.inscrireAgent(
    nom: String,
    telephone: String,
    ville: String,
    zone: String,
    type: String
): AgentLogistics {
    // The body is a plain map, so these keys are exactly the field names sent; all five values are
    // strings.
    val response = httpClient.post("/api/v1/logistics/agents/inscription") {
        setBody(mapOf(
            "nom" to nom,
            "telephone" to telephone,
            "ville" to ville,
            "zone" to zone,
            "type" to type
        ))
    }
    // The body is read once as text so that the same string feeds both ensureSuccess and the parse below.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // Parsing and decoding failures are both reported as ApiException
    val json: Json
    val element: JsonElement
    try {
        // json is assigned only if this block completes, because the catch always rethrows.
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // The result of unwrap(element, true) is decoded, not the raw element.
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(AgentLogistics.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
