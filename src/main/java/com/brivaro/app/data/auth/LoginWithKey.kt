/*
 * Logs in by posting a DID, a challenge and its signature with the platform header, then checks
 * the status against the body text. The normalized JSON is then decoded into LoginResponse.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.LoginResponse
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/auth/login-key — connexion par clé (DID, défi, signature).
 *
 * Envoie l'en-tête `X-Brivaro-Platform: super-app`.
 */
suspend fun AuthStore.loginWithKey(
    did: String, challenge: String, signature: String,
): LoginResponse {
    val response = client.post("/api/v1/auth/login-key") {
        header("X-Brivaro-Platform", "super-app")
        // The body is a plain map of three strings, so these keys must match the field names the
        // endpoint reads.
        setBody(mapOf("did" to did, "challenge" to challenge, "signature" to signature))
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
    // Both parse and decode failures become ApiException, so a successful status with an
    // unexpected payload shape still makes the call throw.
    return try {
        json.decodeFromJsonElement(LoginResponse.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
