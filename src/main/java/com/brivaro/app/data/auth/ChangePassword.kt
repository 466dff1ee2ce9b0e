package com.brivaro.app.data.auth

import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** POST /api/v1/auth/change-password — remplace le mot de passe après contrôle de l'actuel. */
suspend fun AuthStore.changePassword(ancien: String, nouveau: String) {
    val response = client.post("/api/v1/auth/change-password") {
        setBody(mapOf("ancienMotDePasse" to ancien, "nouveauMotDePasse" to nouveau))
    }
    response.ensureSuccess(response.bodyAsText())
}

/** POST /api/v1/auth/change-pin — remplace le code PIN après contrôle de l'actuel (aucun si le compte n'en a pas). */
suspend fun AuthStore.changePin(ancien: String?, nouveau: String) {
    val response = client.post("/api/v1/auth/change-pin") {
        setBody(mapOf("ancienPin" to ancien, "nouveauPin" to nouveau))
    }
    response.ensureSuccess(response.bodyAsText())
}
