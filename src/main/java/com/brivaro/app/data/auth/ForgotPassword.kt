package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /api/v1/auth/forgot-password — demande de réinitialisation pour un numéro de téléphone. */
suspend fun AuthStore.forgotPassword(telephone: String) {
    val response = client.post("/api/v1/auth/forgot-password") {
        setBody(mapOf("telephone" to telephone))
    }
    // The reply is read only for the check below and is never decoded, so callers get nothing
    // beyond a normal return.
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps.
    response.ensureSuccess(body)
}
