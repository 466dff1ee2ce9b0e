/*
 * Changes a candidature's status and returns the resulting DecisionCandidature. The status string
 * is wrapped in CorpsDecisionCandidature as the body, and the statement comes from
 * ComposeUtils.prepareStatement rather than the get or post variants. The reply then follows the
 * shared sequence of reading the text, calling ensureSuccess, parsing, normalizing and decoding,
 * where only parse and decode errors become ApiException.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.CorpsDecisionCandidature
import com.brivaro.app.data.immobilier.DecisionCandidature
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Met à jour le statut d'une candidature et retourne la décision.
 * /api/v1/immobilier/candidatures/{id}/statut
 */
internal class UpdateCandidatureStatutRequest(
    private val api: ApiHttpClient,
    private val candidatureId: String,
    private val statut: String,
) {
    suspend fun execute(): DecisionCandidature {
        val builder = requestBuilder(
            "/api/v1/immobilier/candidatures/$candidatureId/statut",
        )
        // statut is wrapped without any local check, so an empty or unexpected value is still
        // sent.
        builder.setBody(CorpsDecisionCandidature(statut))
        val statement = ComposeUtils.prepareStatement(HttpMethod.Companion, builder, builder, api.client)
        val response = statement.execute()
        val text = response.bodyAsText()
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
            return json.decodeFromJsonElement(DecisionCandidature.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
