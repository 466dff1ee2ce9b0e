/*
 * Creates a real-estate alert by sending the CorpsAlerte as the request body through
 * ComposeUtils.postStatement and decoding the created AlerteImmobilier from the reply. The reply
 * goes through the same steps as the other requests here: read the text, pass it to ensureSuccess,
 * parse, normalize and decode, with parse and decode errors wrapped in ApiException.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.AlerteImmobilier
import com.brivaro.app.data.immobilier.CorpsAlerte
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** `/api/v1/immobilier/alertes` — crée une alerte. */
internal class CreateAlerteRequest(private val api: ImmobilierHttpClient, private val alerte: CorpsAlerte) {
    suspend fun execute(): AlerteImmobilier {
        val builder = requestBuilder("/api/v1/immobilier/alertes")
        // The body must be on the builder before the builder is handed to postStatement, which
        // receives that same builder.
        builder.setBody(alerte)
        val statement = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, api.client)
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
            // Parse errors and normalize or decode errors are caught separately, but both become
            // ApiException carrying the original cause.
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(AlerteImmobilier.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
