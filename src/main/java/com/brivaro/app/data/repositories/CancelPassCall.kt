/*
 * Cancels an event pass by posting to its annuler endpoint with no body, checks the response
 * through ensureSuccess, then parses and decodes the body into a PassStatutResultat; any parse or
 * decode failure is rethrown as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun CancelPassCall(repository: HttpClientProvider, passId: String): PassStatutResultat {
    val client = repository.httpClient
    // The placeholder is replaced as plain text, so passId "p42" yields
    // /api/v1/evenements/passes/p42/annuler.
    val response = client.post("/api/v1/evenements/passes/{passId}/annuler".replace("{passId}", passId))
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(PassStatutResultat.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
