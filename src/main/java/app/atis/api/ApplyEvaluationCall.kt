/*
 * Posts an application for one job to the ATIS evaluation endpoint and turns the JSON reply into a
 * CandidatureAtis. The request is built and executed, and the body text is read once and handed to
 * checkResponse. It is then parsed and decoded, and any parse or decode failure is rethrown as
 * ApiException.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.atis.CandidatureAtis
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.decodeFromJsonElement

// ---------------------------------------------------------------------------
// POST /api/v1/atis/evaluation/apply
// ---------------------------------------------------------------------------

internal class ApplyEvaluationCall(
    private val client: HttpClientHolder,
    private val jobId: String,
) {
    suspend operator fun invoke(): CandidatureAtis {
        val response = client.httpClient.prepareRequest {
            url("/api/v1/atis/evaluation/apply")
            method = HttpMethod.Post
            // The source value is fixed, so only jobId changes from one call to the next.
            setBody(mapOf("job_id" to jobId, "source" to "direct"))
        }.execute()
        val body = response.bodyAsText()
        checkResponse(response, body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // Parsing and decoding sit in separate try blocks, so each kind of failure reaches the
        // caller as an ApiException wrapping its own cause.
        return try {
            json.decodeFromJsonElement<CandidatureAtis>(JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
