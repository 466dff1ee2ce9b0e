/*
 * Changes an incident's status with a PATCH whose body is a one-entry map. It then reads the reply
 * as text, logs it, parses and unwraps it and decodes the updated IncidentLocation; failures in
 * parsing or decoding become ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.jsonCodec
import app.network.unwrapDataIfNeeded
import com.brivaro.app.data.immobilier.IncidentLocation
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** PATCH `/api/v1/immobilier/incidents/{id}/statut` — met à jour le statut d'un incident. */
internal suspend fun ImmobilierHttpClient.incidentStatus(incidentId: String, status: String): IncidentLocation {
    val response = client.patch("/api/v1/immobilier/incidents/$incidentId/statut") {
        // status is forwarded unchanged under the key "statut", and its value is not checked here.
        setBody(mapOf("statut" to status))
    }
    val raw = response.bodyAsText().also { logResponse(response, it) }
    val json = jsonCodec
    val element = try {
        json.parseToJsonElement(raw)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(IncidentLocation.serializer(), unwrapDataIfNeeded(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
