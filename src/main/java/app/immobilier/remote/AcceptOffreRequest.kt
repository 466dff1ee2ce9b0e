/*
 * Sends the accept call for one offer and decodes the JSON reply into an AcceptationOffre. The
 * offre id is concatenated between fixed path segments, RequestHelpers.buildStatement pairs the
 * builder with the client's httpClient, and the reply is read as text once, then checked, parsed,
 * normalized and decoded in that order.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.atis.api.RequestHelpers
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.AcceptationOffre
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement
import serialization.JsonFormat

internal class AcceptOffreRequest(private val client: ImmobilierHttpClient, private val offreId: String) {
    suspend fun send(): AcceptationOffre {
        val http = client.httpClient
        val builder = requestBuilder(
            ComposeUtils.concat("/api/v1/immobilier/offres/", offreId, "/accepter"),
        )
        val statement = RequestHelpers.buildStatement(HttpMethod.Companion, builder, builder, http)
        val response = statement.execute()
        val text = response.bodyAsText()
        // Runs on the already read text before any parsing; decoding starts only if this call
        // returns.
        response.ensureSuccess(text)
        val json: JsonFormat
        val element: JsonElement
        // Parse and decode failures are both rethrown as ApiException wrapping the cause, each
        // from its own try block.
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(AcceptationOffre.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
