/*
 * Requests generation of a carnet OTP for the given medecinId by posting a one-key map body. The
 * response is then checked and decoded into an OtpGenereResultat, with JSON failures reported as
 * ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun GenerateCarnetOtpCall(repository: HttpClientConfig2, medecinId: String): OtpGenereResultat {
    val client = repository.httpClient
    val response = client.post("/api/v1/sante/carnet/generer-otp") {
            // The body is the map {"medecin_id": medecinId}; the id is sent exactly as passed,
            // with no check on its content.
            setBody(mapOf("medecin_id" to medecinId))
        }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(OtpGenereResultat.serializer(), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
