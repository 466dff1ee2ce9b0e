package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.IncidentLocation
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * Assigne un prestataire à un incident.
 *
 * @param incidentId identifiant de l'incident à assigner.
 * @param prestataireId identifiant du prestataire à assigner.
 * @return l'incident renvoyé par le serveur (IncidentLocation).
 */
suspend fun ImmobilierHttpClient.assignPrestataireIncident(
    incidentId: String,
    prestataireId: String,
): IncidentLocation {
    val url = "/api/v1/immobilier/incidents/$incidentId/prestataire"
    val response = client.put(url) {
        // The request body is a one-entry map from "prestataire_id" to prestataireId.
        setBody(mapOf("prestataire_id" to prestataireId))
    }
    val text = response.bodyAsText()
    // The body is read once as text, and that same string goes to ensureSuccess before any parsing.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // A body that is not valid JSON surfaces as ApiException rather than as a serialization error.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    // Failures while unwrapping or decoding are wrapped in ApiException too.
    try {
        // Le contenu utile est extrait de l'enveloppe avant décodage.
        val data = JsonCodec.unwrapEnvelope(element, true)
        return json.decodeFromJsonElement(IncidentLocation.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
