/*
 * Sends the identifier and password as a LoginRequest in a POST body and decodes the reply as
 * LoginResponse. The response text is read once and then reused for both the ensureSuccess call and the
 * JSON parsing.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.LoginRequest
import com.brivaro.app.domain.auth.LoginResponse
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Miroir POST `/api/v1/auth/login`. */
public suspend fun AuthStore.LoginBlock(identifier: String, password: String?, pin: String? = null): LoginResponse {
    val response = httpClient.post("/api/v1/auth/login") {
        setBody(
            LoginRequest(identifier, password, pin),
        )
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
