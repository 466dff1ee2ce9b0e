/*
 * Asks the server whether a phone number is known and decodes the JSON reply into TelephoneConnu.
 * The body is read as text, handed to ensureSuccess, then parsed and decoded in two separate
 * guarded steps.
 */
package com.brivaro.app.data.auth

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.domain.auth.TelephoneConnu
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import io.ktor.http.encodeURLPathPart

/**
 * Vérifie un numéro — GET /api/v1/auth/check-phone/{telephone}.
 * `telephone` est le numéro brut — encodé comme segment d'URL.
 */
suspend fun AuthStore.checkPhone(telephone: String): TelephoneConnu {
    // The placeholder is replaced with the path-encoded number, so the raw number stays inside a
    // single URL segment.
    val response = client.request(
            "/api/v1/auth/check-phone/{telephone}".replace("{telephone}", telephone.encodeURLPathPart()),
    ) {
        method = HttpMethod.Get
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // A reply that does not fit TelephoneConnu is rethrown as ApiException carrying the original
    // cause.
    return try {
        json.decodeFromJsonElement(TelephoneConnu.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
