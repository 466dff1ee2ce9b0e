/*
 * Posts a FaceLoginRequest built from faceData to the face-login endpoint and decodes the reply as
 * the same LoginResponse type that password login returns, so both paths give callers identical
 * result objects.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.LoginResponse
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Miroir POST `/api/v1/auth/face-login` — connexion faciale. */
public suspend fun AuthStore.FaceLoginBlock(faceData: String): LoginResponse {
    val response = httpClient.post("/api/v1/auth/face-login") {
        // faceData goes into the request exactly as given; it is not checked or transformed here,
        // so an empty string is still sent.
        setBody(FaceLoginRequest(faceData))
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
