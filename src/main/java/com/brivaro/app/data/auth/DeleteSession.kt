/*
 * Ends one device session on the server by id; the body is read only to be handed to
 * ensureSuccess, and nothing is returned.
 */
package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

/** Clôt (déconnecte à distance) une session d'appareil — DELETE /api/v1/profil/sessions/{id}. */
suspend fun AuthStore.deleteSession(sessionId: String) {
    val response = client.request("/api/v1/profil/sessions/{sessionId}".replace("{sessionId}", sessionId)) {
        method = HttpMethod.Delete
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
}
