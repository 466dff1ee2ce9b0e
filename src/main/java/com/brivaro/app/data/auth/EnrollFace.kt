package com.brivaro.app.data.auth

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.coroutines.ByteEncoder
import app.network.ensureSuccess

/**
 * POST /api/v1/auth/face-enroll — enrôlement du template Face côté serveur.
 */
suspend fun AuthStore.enrollFace(faceTemplate: String) {
    val response = client.post("/api/v1/auth/face-enroll") {
        // The template goes through ByteEncoder.encode before being wrapped, so the request
        // carries the encoded form rather than the raw string.
        setBody(FaceEnrollRequest(ByteEncoder.encode(faceTemplate)))
    }
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps.
    response.ensureSuccess(body)
}
