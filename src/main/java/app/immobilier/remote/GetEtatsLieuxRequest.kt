/*
 * Lists the inventory reports of one lease. It follows the same read, check, parse, normalize and
 * decode sequence as the single-object requests, but decodes with ListSerializer, so the reply
 * must be a JSON array of ConstatEtatLieux; an empty array yields an empty list.
 */
package app.immobilier.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.data.immobilier.ConstatEtatLieux
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** Constats d'état des lieux d'un bail. `/api/v1/immobilier/baux/{bailId}/etats-lieux`. */
internal class GetEtatsLieuxRequest(private val api: ApiHttpClient, private val bailId: String) {
    suspend fun execute(): List<ConstatEtatLieux> {
        val builder = requestBuilder("/api/v1/immobilier/baux/$bailId/etats-lieux")
        val statement = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, api.client)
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
            // If the normalized element is not an array, or any entry fails to decode, the whole
            // call fails with ApiException instead of returning a partial list.
            return json.decodeFromJsonElement(ListSerializer(ConstatEtatLieux.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
