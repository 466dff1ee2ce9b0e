/*
 * Fetches one offer by id and decodes the reply into a nullable GesteOffre, using the same read,
 * check, parse, unwrap and decode steps as the history fetcher.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class OffreDetailsFetcher(
    private val apiHolder: ApiClientHolder2,
    private val offreId: String
) {
    suspend fun fetch(): GesteOffre? {
        // The id replaces the placeholder as given, so "42" yields /api/v1/missions/offres/42.
        val resp = apiHolder.httpClient.get("/api/v1/missions/offres/{offreId}".replace("{offreId}", offreId))
        val body = resp.bodyAsText()
        resp.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val data = JsonCodec.unwrap(element, true)
            // A JSON null decodes to null here rather than failing.
            return json.decodeFromJsonElement(GesteOffre.serializer().nullable, data)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
