/*
 * Fetches the health speciality vocabulary with one GET and decodes it into VocabulaireSante after
 * ensureSuccess has received the response and body.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Fetches the health specialities vocabulary via the shared JSON codec. */
class SpecialitesFetch(private val apiHolder: HttpClientConfig2) {
    suspend fun fetch(): VocabulaireSante {
        val response = apiHolder.httpClient.get("/api/v1/sante/specialites")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val format = JsonCodec.format
        // Parsing and decoding are wrapped separately, and both rethrow ApiException carrying the
        // original exception.
        val element = try {
            format.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            format.decodeFromJsonElement(VocabulaireSante.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
