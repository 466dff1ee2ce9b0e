/*
 * Queries the service-provider list with optional filters and decodes the JSON array into a list
 * of Prestataire. The query is built from the arguments, and the text body goes through
 * ensureSuccess. Parsing, normalize and list decoding follow, and parse or decode errors are
 * rewrapped as ApiException.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.Prestataire
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * GET /api/v1/immobilier/prestataires?limit=50&type_prestataire={type}&region={region}&search={query}
 *
 * Returns the list of service providers
 * filtered by provider type, region, and/or free-text search.
 */
class ListProvidersCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun listProviders(
        providerType: String?,
        region: String?,
        searchText: String?,
    ): List<Prestataire> {
        val httpClient = clientHolder.client
        val response = httpClient.get("/api/v1/immobilier/prestataires") {
            // The page size is fixed at 50 and cannot be changed by callers of this method.
            parameter("limit", 50)
            // Type and region are sent whenever they are non-null, even when empty, so "" becomes
            // type_prestataire= with no value; only null leaves the parameter out.
            if (providerType != null) parameter("type_prestataire", providerType)
            if (region != null) parameter("region", region)
            // Search is stricter: null, "" and "   " all omit it, so only text with a
            // non-whitespace character reaches the server.
            if (searchText != null && searchText.isNotBlank()) parameter("search", searchText)
        }
        val text = response.bodyAsText()
        // Response check against its body text before decoding
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(ListSerializer(Prestataire.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
