/*
 * Posts a registration request and decodes the reply as LoginResponse, the same type that login
 * returns. Before decoding it runs the usual steps: read the text, call ensureSuccess, parse, and unwrap
 * with JsonCodec.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.LoginResponse
import com.brivaro.app.domain.auth.RegisterRequest
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Miroir POST `/api/v1/auth/register`. Le corps de la requête est vide si [request] est null.
 */
public suspend fun AuthStore.RegisterBlock(request: RegisterRequest?): LoginResponse {
    val response = httpClient.post("/api/v1/auth/register") {
        // The nullable request goes straight to setBody with no check, so this function never
        // rejects a missing request on its own. Whether that is acceptable is left to the server's
        // reply.
        setBody(request)
    }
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
        return json.decodeFromJsonElement(LoginResponse.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
