/*
 * Fetches the inventory-report confrontation for one lease and decodes it into a
 * ConfrontationEtatsLieux. The whole body is read as text before ensureSuccess sees it, then
 * parsed, normalized with JsonCodec.normalize and decoded. Parse and decode failures surface as
 * ApiException, while failures of the call itself or of ensureSuccess propagate unchanged.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.ConfrontationEtatsLieux
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Confrontation des états des lieux d'un bail. `/api/v1/immobilier/baux/{bailId}/etats-lieux/confrontation`. */
internal class ConfrontationEtatsLieuxRequest(private val api: ApiHttpClient, private val bailId: String) {
    suspend fun execute(): ConfrontationEtatsLieux {
        val builder = requestBuilder("/api/v1/immobilier/baux/$bailId/etats-lieux/confrontation")
        val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, api.client)
        val response = statement.execute()
        val text = response.bodyAsText()
        // ensureSuccess receives the body text that has already been read, which is why bodyAsText
        // comes before it.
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
            return json.decodeFromJsonElement(ConfrontationEtatsLieux.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
