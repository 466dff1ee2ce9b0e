/*
 * Provisions a mission step through a PATCH carrying an Idempotency-Key header and a
 * ProvisionTrancheDemande body, then checks the reply and decodes it as ProvisionTranche. Parse
 * and decode failures surface as ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class ProvisionTrancheCall(
    private val repository: HttpClientWrapper,
    private val missionId: String,
    private val etapeId: String,
    private val idempotencyKey: String,
    private val demande: String,
) {
    suspend operator fun invoke(): ProvisionTranche {
        // Both placeholders are filled by plain text replacement, so missionId m1 and etapeId e2
        // give /api/v1/missions/m1/etapes/e2/provisionner.
        val structural = repository.httpClient.patch(
            "/api/v1/missions/{missionId}/etapes/{etapeId}/provisionner"
                .replace("{missionId}", missionId)
                .replace("{etapeId}", etapeId),
        ) {
            // The key is sent exactly as the caller passes it; this class neither generates nor
            // stores one.
            header("Idempotency-Key", idempotencyKey)
            setBody(ProvisionTrancheDemande(demande))
        }
        val body = structural.bodyAsText()
        structural.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ProvisionTranche.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
