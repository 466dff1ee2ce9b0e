/*
 * Cancels one mission by sending a PATCH, checks the HTTP status, then parses and normalizes the
 * JSON reply into an AnnulationMission. Any failure while parsing or decoding is rethrown as
 * ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Annule une mission.
 */
public suspend fun ApiClientHolder2.cancelMission(missionId: String, raisonAnnulation: String?): AnnulationMission {
    val client = this.httpClient
    // Substitutes the id for the placeholder, so "42" gives /api/v1/missions/42/annuler.
    val response = client.patch("/api/v1/missions/{missionId}/annuler".replace("{missionId}", missionId)) {
        // A null, empty or whitespace-only reason is sent as null; otherwise it is trimmed, so "
        // late " becomes "late".
        setBody(AnnulerMissionDemande(raisonAnnulation?.trim()?.takeIf { it.isNotEmpty() }))
    }
    val text = response.bodyAsText()
    // The body is read first so that ensureSuccess receives it along with the response.
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val normalized = JsonCodec.normalize(element, true)
        return json.decodeFromJsonElement(AnnulationMission.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
