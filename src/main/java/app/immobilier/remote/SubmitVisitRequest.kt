/*
 * Requests a visit of one property by posting the visitor's name, date and time as a
 * CorpsDemandeVisite, and returns the VisiteImmobilier the server sends back. The usual steps
 * follow: the body is read as text, checked by ensureSuccess, parsed as JSON, normalized by
 * JsonCodec and decoded. Each parse or decode failure is rethrown as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsDemandeVisite
import com.brivaro.app.data.immobilier.VisiteImmobilier
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

class SubmitVisitRequest(
    private val client: ImmobilierHttpClient,
    private val bienId: String,
    private val visitorName: String,
    private val visitDate: String,
    private val visitTime: String,
) {
    suspend fun submit(): VisiteImmobilier {
        val response = client.client.post("/api/v1/immobilier/biens/$bienId/visite") {
            // The values go in by position, in name, date, time order. Changing the parameter
            // order of CorpsDemandeVisite would swap these strings without any compile error.
            setBody(
                CorpsDemandeVisite(
                    visitorName,
                    visitDate,
                    visitTime,
                ),
            )
        }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(VisiteImmobilier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
