/*
 * Lists events similar to the given one with a bodiless GET on /api/v1/evenements/{id}/similaires.
 * The response text is then checked, parsed, normalized and decoded into a list of Evenement.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Événements similaires à un événement.
 */
suspend fun similarEvents(repository: HttpClientProvider, eventId: String): List<Evenement> {
    val response: HttpResponse = repository.httpClient
            .get("/api/v1/evenements/{id}/similaires".replace("{id}", eventId)) {
                
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    // The normalized element must decode as a list; any other shape fails decoding and is rethrown
    // as ApiException.
    return try { JsonCodec.format.decodeFromJsonElement<List<Evenement>>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
