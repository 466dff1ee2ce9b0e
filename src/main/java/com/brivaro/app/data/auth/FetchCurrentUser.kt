/*
 * Fetches the current user with a GET, checks the status against the raw body text, then parses
 * that text and decodes it into User. Any parse or decode failure is rethrown as ApiException.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.User
import io.ktor.client.request.get
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText

/**
 * GET /api/v1/auth/me — récupère l'utilisateur courant.
 */
suspend fun AuthStore.fetchCurrentUser(): User {
    val response = client.get {
        url("/api/v1/auth/me")
    }
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps avant décodage.
    response.ensureSuccess(body)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Decoding works on the element returned by JsonCodec.normalize, not on the raw parse result.
    return try {
        json.decodeFromJsonElement(User.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
