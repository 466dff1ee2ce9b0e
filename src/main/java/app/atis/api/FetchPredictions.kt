/*
 * Fetches talent predictions in one request. The limit given at construction becomes a query
 * parameter, and the body is read as text and checked with ensureSuccess. It is then parsed and
 * decoded as a list, with any parse or decode failure rethrown as ApiException.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.atis.PredictionTalent
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonElement

/**
 * `GET /api/v1/atis/intelligence/predictions` with a `limit` query parameter,
 * decoded as a list of [PredictionTalent].
 */
class FetchPredictions(private val client: AtisClient, private val limit: Int) {
    suspend fun fetch(): List<PredictionTalent> {
        val response = client.httpClient.get("/api/v1/atis/intelligence/predictions") {
            parameter("limit", limit)
        }
        // Read once; the same text feeds ensureSuccess and the parser.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        // Parsing and decoding have separate try blocks, but both wrap their failure the same way,
        // so callers see one exception type for malformed text or a mismatched shape.
        val element: JsonElement = try {
            JsonCodec.json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val normalized = JsonCodec.normalize(element, true)
            JsonCodec.json.decodeFromJsonElement(ListSerializer(PredictionTalent.serializer()), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
