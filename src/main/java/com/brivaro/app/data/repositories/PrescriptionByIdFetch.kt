/*
 * Requests one prescription by id over the shared HTTP client, reads the whole body as text and
 * hands the response and text to ensureSuccess. It then parses the text and decodes it into
 * OrdonnanceSante, and parse or decode failures both surface as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

/** Fetches a single prescription via the shared JSON codec. */
class PrescriptionByIdFetch(
    private val apiHolder: HttpClientConfig2,
    private val id: String,
) {
    suspend fun fetch(): OrdonnanceSante {
        // The id replaces the {id} placeholder exactly as given, so id "42" yields
        // "/api/v1/sante/ordonnances/42".
        val response = apiHolder.httpClient.get(
            "/api/v1/sante/ordonnances/{id}".replace("{id}", id)
        )
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val format = JsonCodec.format
        val element = try {
            format.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            format.decodeFromJsonElement(OrdonnanceSante.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
