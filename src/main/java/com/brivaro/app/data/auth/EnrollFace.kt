package com.brivaro.app.data.auth

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ensureSuccess

/**
 * POST /api/v1/auth/face-enroll — enrôlement du template Face côté serveur.
 */
suspend fun AuthStore.enrollFace(faceTemplate: String) {
    val response = client.post("/api/v1/auth/face-enroll") {
        setBody(FaceEnrollRequest(listOf(faceTemplate)))
    }
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps.
    response.ensureSuccess(body)
}
