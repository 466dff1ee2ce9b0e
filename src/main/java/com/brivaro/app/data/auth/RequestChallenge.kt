package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.DefiCle
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/auth/challenge — émission d'un nouveau défi pour une clé publique.
 */
suspend fun AuthStore.requestChallenge(publicKey: String): DefiCle {
    // Unlike loginWithKey and registerKeys, this call sends no platform header.
    val response = client.post("/api/v1/auth/challenge") {
        setBody(mapOf("publicKey" to publicKey))
    }
    val body = response.bodyAsText()
    // Contrôle de la réponse HTTP avec son corps avant décodage.
    response.ensureSuccess(body)
    val json = JsonCodec.json
    // Malformed JSON and a reply that does not fit DefiCle both surface as ApiException, with the
    // original exception passed in.
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(DefiCle.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
