/*
 * Sends the phone number, received code and new PIN to reset the PIN, returning nothing once
 * ensureSuccess has been given the reply.
 */
package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/**
 * Réinitialise le code PIN avec le code reçu — POST /api/v1/auth/reset-password.
 */
suspend fun AuthStore.resetPasswordCall(telephone: String, code: String, newPin: String) {
    val response = client.request("/api/v1/auth/reset-password") {
        method = HttpMethod.Post
        // The new PIN is sent under the key nouveauPin, not newPin.
        setBody(mapOf("telephone" to telephone, "code" to code, "nouveauPin" to newPin))
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
