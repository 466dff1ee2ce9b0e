package app.data

import app.network.ensureSuccess
import io.ktor.client.HttpClient
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

/** Client of the Kaveli Books service over the app's [HttpClient]: what the reader sends back (progress, worksheet answers). */
class LibrairieRepository(val httpClient: HttpClient) {
    /** POSTs [body] to [path]; a refusal is thrown as ApiException. */
    suspend fun post(path: String, body: JsonElement) {
        val response = httpClient.post(path) { setBody(body) }
        response.ensureSuccess(response.bodyAsText())
    }
}
