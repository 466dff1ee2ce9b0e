/*
 * Loads the registration rules with a GET and decodes them into ReglesInscription. As in the other
 * auth calls, unwrap is called with true before decoding, and both failure points are rethrown as
 * ApiException.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.ReglesInscription
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Miroir GET `/api/v1/auth/inscription/regles` — règles d'inscription. */
public suspend fun AuthStore.InscriptionRulesBlock(): ReglesInscription {
    val response = httpClient.get("/api/v1/auth/inscription/regles")
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // A reply whose unwrapped shape does not match ReglesInscription fails inside
        // decodeFromJsonElement and surfaces as ApiException.
        return json.decodeFromJsonElement(ReglesInscription.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
