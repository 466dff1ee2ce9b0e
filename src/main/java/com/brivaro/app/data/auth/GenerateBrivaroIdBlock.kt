/*
 * Requests a newly generated Brivaro identifier with a GET and decodes the reply into
 * IdentifiantBrivaro, following the same read-text, ensureSuccess, parse, unwrap and decode sequence as the
 * other auth calls.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.IdentifiantBrivaro
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Miroir GET `/api/v1/auth/brivaro-id/generate` — génère un identifiant Brivaro. */
public suspend fun AuthStore.GenerateBrivaroIdBlock(): IdentifiantBrivaro {
    val response = httpClient.get("/api/v1/auth/brivaro-id/generate")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    // Parsing and decoding each wrap any Exception in ApiException, so a malformed or unexpected
    // body reaches callers as a single error type.
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(IdentifiantBrivaro.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
