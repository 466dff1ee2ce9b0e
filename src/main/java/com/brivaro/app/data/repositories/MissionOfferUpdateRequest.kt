/*
 * Replaces an existing offer with a PUT that carries the CreerOffreDemande as its body. The
 * response text then runs through ensureSuccess and is parsed, normalized and decoded into the
 * updated OffreMission.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Met à jour une offre existante.
 */
suspend fun missionOfferUpdate(repository: HttpClientWrapper, offreId: String, offreDemande: CreerOffreDemande): OffreMission {
    val response: HttpResponse = repository.httpClient
            .put("/api/v1/missions/offres/{offreId}".replace("{offreId}", offreId)) {
                // The request object is passed as is, so its wire format comes from the client's
                // body serialization, not from JsonCodec.
                setBody(offreDemande)
            }
    val raw = response.bodyAsText()
    response.ensureSuccess(raw)
    val el = try { JsonCodec.format.parseToJsonElement(raw) } catch (e: Exception) { throw ApiException(e) }
    return try { JsonCodec.format.decodeFromJsonElement<OffreMission>(JsonCodec.normalize(el, true)) } catch (e: Exception) { throw ApiException(e) }
}
