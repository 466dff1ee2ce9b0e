package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/auth/keys — enrôlement d'une clé (DID, défi, signature, libellé de l'appareil).
 *
 * Envoie l'en-tête `X-Brivaro-Platform: super-app`.
 */
suspend fun AuthStore.registerKeys(
    did: String, challenge: String, signature: String, deviceLabel: String,
) {
    val response = client.post("/api/v1/auth/keys") {
        // This is the same platform header that loginWithKey sends.
        header("X-Brivaro-Platform", "super-app")
        setBody(mapOf("did" to did, "challenge" to challenge, "signature" to signature, "deviceLabel" to deviceLabel))
    }
    // Nothing is decoded from the reply, so the function returns Unit once the check below
    // completes.
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps.
    response.ensureSuccess(body)
}
