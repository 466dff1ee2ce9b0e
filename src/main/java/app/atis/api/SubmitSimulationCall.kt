/*
 * Posts one task answer to a simulation's submit endpoint. The reply body is read only so
 * checkResponse can inspect it, and nothing is decoded or returned.
 */
package app.atis.api

import io.ktor.client.request.prepareRequest
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod

internal class SubmitSimulationCall(
    private val client: HttpClientHolder,
    private val simulationId: String,
    private val taskId: String,
    private val answer: String,
) {
    suspend operator fun invoke() {
        val response = client.httpClient.prepareRequest {
            url("/api/v1/atis/evaluation/simulations/$simulationId/submit")
            method = HttpMethod.Post
            // taskId and answer travel in the request body, while simulationId selects the path.
            setBody(mapOf("task_id" to taskId, "response" to answer))
        }.execute()
        val body = response.bodyAsText()
        checkResponse(response, body)
    }
}
