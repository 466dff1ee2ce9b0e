/*
 * Posts an incident report for the lease given by bailId and decodes the reply into an
 * IncidentLocation. The incident object is the request body. The reply text goes through
 * ensureSuccess, JSON parsing, normalize and decoding, and parse or decode failures are rethrown
 * as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsSignalementIncident
import com.brivaro.app.data.immobilier.IncidentLocation
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * POST /api/v1/immobilier/baux/{bailId}/incidents
 *
 * Reports an incident.
 * @return [IncidentLocation]
 */
class ReportIncidentCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun reportIncident(
        bailId: String,
        incident: CorpsSignalementIncident?,
    ): IncidentLocation {
        val httpClient = clientHolder.client
        val response = httpClient.post("/api/v1/immobilier/baux/$bailId/incidents") {
            // The incident is passed to setBody as is, and this method sets no content type, so
            // its encoding depends on how the client is set up.
            setBody(incident)
        }
        val text = response.bodyAsText()
        // Response check against its body text before decoding
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The result comes from the server's reply and is not built from the submitted
            // incident.
            json.decodeFromJsonElement(IncidentLocation.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
