/*
 * Fetches the current user's property visits with no parameters and decodes the JSON array into a
 * list of VisiteImmobilier. The response text is checked by ensureSuccess first, then parsed,
 * normalized and decoded.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.VisiteImmobilier
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * GET /api/v1/immobilier/mes-visites
 *
 * Returns the list of property visits of the current user.
 */
class ListVisitsCall internal constructor(
    private val clientHolder: ImmobilierHttpClient,
) {
    suspend fun listVisits(): List<VisiteImmobilier> {
        val httpClient = clientHolder.client
        val response = httpClient.get("/api/v1/immobilier/mes-visites") {
        }
        val text = response.bodyAsText()
        // Response check against its body text before decoding
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Parsing and decoding are wrapped separately but rethrow the same ApiException, so
        // callers handle malformed JSON and a shape mismatch in one place.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // An empty JSON array decodes to an empty list rather than an error.
            json.decodeFromJsonElement(ListSerializer(VisiteImmobilier.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
