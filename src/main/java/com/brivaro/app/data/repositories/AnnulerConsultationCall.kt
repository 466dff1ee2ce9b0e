package com.brivaro.app.data.repositories

import io.ktor.client.request.patch
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

// ════════════════════════════════════════════════════════════════════════════
// SANTÉ
// ════════════════════════════════════════════════════════════════════════════

suspend fun HttpClientConfig2.annulerConsultation(consultationId: String): ConsultationSante {
    // replace substitutes consultationId into {id} as passed; no other path segment varies.
    val response = httpClient.patch("/api/v1/sante/consultations/{id}/annuler".replace("{id}", consultationId))
    // The text is read here because ensureSuccess takes both the response and the body.
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // Parsing and decoding failures are both reported as ApiException
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Decoding as ConsultationSante uses the unwrapped payload rather than the top-level
        // element.
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(ConsultationSante.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
