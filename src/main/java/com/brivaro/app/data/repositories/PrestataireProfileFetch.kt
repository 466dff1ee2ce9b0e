/*
 * Loads the caller's provider profile with one GET and passes the raw response and text to ensureSuccess.
 * It then parses and decodes an envelope and returns only its profil field.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Fetches the caller's provider profile via the shared JSON codec. */
class PrestataireProfileFetch(private val apiHolder: HttpClientWrapper) {
    suspend fun fetch(): ProfilPrestataire {
        val response = apiHolder.httpClient.get("/api/v1/missions/prestataire/profil")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val format = JsonCodec.format
        val element = try {
            format.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // The body is decoded as ProfilPrestataireEnveloppe rather than as the profile itself, so
        // a body without the envelope shape fails here with ApiException.
        val envelope = try {
            format.decodeFromJsonElement(ProfilPrestataireEnveloppe.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return envelope.profil
    }
}
