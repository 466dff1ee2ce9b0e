/*
 * Releases the tranche of one mission step with a bodiless PATCH. The response text is then
 * checked with ensureSuccess and parsed, normalized and decoded into LiberationTranche.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.patch
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Libère la tranche d'une étape de mission.
 */
suspend fun liberationTranche(repository: HttpClientWrapper, missionId: String, etapeId: String): LiberationTranche {
    val response: HttpResponse = repository.httpClient
            .patch("/api/v1/missions/{missionId}/etapes/{etapeId}/liberer".replace("{missionId}", missionId).replace("{etapeId}", etapeId)) {
                
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    return try { JsonCodec.format.decodeFromJsonElement<LiberationTranche>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
