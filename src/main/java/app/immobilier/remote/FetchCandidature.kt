/*
 * Fetches one received application by id with a GET and decodes the JSON reply into a
 * CandidatureRecue. The body is read as text, checked by ensureSuccess, parsed, then decoded, in
 * that order.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CandidatureRecue
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/**
 * Détail d'une candidature reçue —
 * `GET /api/v1/immobilier/candidatures/:candidatureId`.
 */
class FetchCandidature(
    private val api: ApiHttpClient,
    private val candidatureId: String,
) {

    suspend operator fun invoke(): CandidatureRecue {
        val response = api.client.get("/api/v1/immobilier/candidatures/$candidatureId")
        val text = response.bodyAsText()
        // Contrôle de la réponse avant décodage
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            // A body that is not valid JSON, such as plain text, is rethrown here as an
            // ApiException carrying the parser's exception.
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(CandidatureRecue.serializer(), JsonCodec.unwrap(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
