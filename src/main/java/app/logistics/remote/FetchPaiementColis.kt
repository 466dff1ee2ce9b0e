package app.logistics.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.logistics.PaiementColis
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/**
 * Paiements d'un colis : GET /api/v1/logistics/paiements/colis/{id}.
 * Le JSON lu est transformé par JsonCodec avant d'être décodé en liste.
 */
class FetchPaiementColis(private val client: ApiClient, private val colisId: String) {
    suspend operator fun invoke(): List<PaiementColis> {
        val builder: HttpRequestBuilder = requestBuilder("/api/v1/logistics/paiements/colis/$colisId")
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client.httpClient).execute()
        val bodyText = response.bodyAsText()
        response.ensureSuccess(bodyText)
        // The body is read as text first so it can go both to ensureSuccess and to the parser. Parse
        // failures surface as ApiException with the cause kept.
        val root: JsonElement = try { JsonCodec.json.parseToJsonElement(bodyText) } catch (e: Exception) { throw ApiException(e) }
        return try {
            // Decoding uses the keys as rewritten by normalizeKeys, not the raw JSON keys. An
            // empty JSON array gives an empty list.
            val snaked = JsonCodec.normalizeKeys(root, true)
            JsonCodec.json.decodeFromJsonElement(ListSerializer(PaiementColis.serializer()), snaked)
        } catch (e: Exception) { throw ApiException(e) }
    }
}
