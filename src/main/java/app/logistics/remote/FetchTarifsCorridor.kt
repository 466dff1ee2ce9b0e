/*
 * Fetches the corridor tariffs with a GET request. It checks the response status against the raw
 * body text, then parses the text, normalizes its keys through JsonCodec and decodes the result
 * into TarifsCorridor.
 */
package app.logistics.remote

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import com.brivaro.app.domain.logistics.TarifsCorridor
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.JsonElement

/**
 * Lit les tarifs du corridor : GET /api/v1/logistics/tarifs.
 * Le JSON lu est transformé par JsonCodec avant d'être décodé.
 */
class FetchTarifsCorridor(private val client: ApiClient) {
    suspend operator fun invoke(): TarifsCorridor {
        val builder: HttpRequestBuilder = requestBuilder("/api/v1/logistics/tarifs")
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client.httpClient).execute()
        val bodyText = response.bodyAsText()
        // The status is checked before any parsing work starts.
        response.ensureSuccess(bodyText)
        // Any parse error is rethrown as ApiException.
        val root: JsonElement = try { JsonCodec.json.parseToJsonElement(bodyText) } catch (e: Exception) { throw ApiException(e) }
        return try {
            // The serializer decodes the normalized tree, not the raw JSON, and any failure here
            // is also wrapped in ApiException.
            val snaked = JsonCodec.normalizeKeys(root, true)
            JsonCodec.json.decodeFromJsonElement(TarifsCorridor.serializer(), snaked)
        } catch (e: Exception) { throw ApiException(e) }
    }
}
