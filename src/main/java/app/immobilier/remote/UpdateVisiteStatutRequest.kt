/*
 * Changes a visit's status and decodes the updated VisiteImmobilier from the reply. It mirrors the
 * candidature status update, using CorpsDecisionVisite as the body and
 * ComposeUtils.prepareStatement on the ImmobilierHttpClient's client, followed by the same read,
 * ensureSuccess, parse, normalize and decode steps.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.CorpsDecisionVisite
import com.brivaro.app.data.immobilier.VisiteImmobilier
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * Met à jour le statut d'une visite.
 * /api/v1/immobilier/visites/{id}/statut
 */
internal class UpdateVisiteStatutRequest(
    private val api: ImmobilierHttpClient,
    private val visiteId: String,
    private val statut: String,
) {
    suspend fun execute(): VisiteImmobilier {
        val builder = requestBuilder("/api/v1/immobilier/visites/$visiteId/statut")
        // The status string is sent without any local check, so an empty or unexpected value still
        // goes out inside CorpsDecisionVisite.
        builder.setBody(CorpsDecisionVisite(statut))
        val statement = ComposeUtils.prepareStatement(HttpMethod.Companion, builder, builder, api.client)
        val response = statement.execute()
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json: Json
        val element: JsonElement
        try {
            // JsonCodec.json is the same instance used for decoding below, so parsing and decoding
            // share one configuration.
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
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
