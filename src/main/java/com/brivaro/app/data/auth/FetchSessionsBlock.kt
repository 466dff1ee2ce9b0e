/*
 * Fetches the session list through the AuthStore httpClient: the body is read once as text, passed
 * with the response to ensureSuccess, parsed to a JSON tree, unwrapped by JsonCodec.unwrap and decoded as
 * a list of Session.
 */
package com.brivaro.app.data.auth

import com.brivaro.app.domain.auth.Session
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Miroir GET `/api/v1/profil/sessions` — liste des sessions. */
public suspend fun AuthStore.FetchSessionsBlock(): List<Session> {
    val response = httpClient.get("/api/v1/profil/sessions")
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
        // If the unwrapped element is an empty JSON array, the result is an empty list rather than
        // an error.
        return json.decodeFromJsonElement(ListSerializer(Session.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
