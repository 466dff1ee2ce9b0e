/*
 * Reads the talent's reverse recruitment data with a single GET and checks the status through
 * ensureSuccess on the body text. It then parses, normalizes and decodes the body into
 * ReverseRecrutement.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.atis.ReverseRecrutement
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

/** `GET /api/v1/atis/talent/reverse` — the talent's reverse recruitment data. */
class FetchReverseRecruitment(private val client: AtisClient) {
    suspend fun fetch(): ReverseRecrutement {
        val response = client.httpClient.get("/api/v1/atis/talent/reverse")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        // Any failure parsing the text is rethrown as ApiException, as is any decoding failure
        // below; an ensureSuccess failure is not wrapped here.
        val element: JsonElement = try {
            JsonCodec.json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val normalized = JsonCodec.normalize(element, true)
            JsonCodec.json.decodeFromJsonElement(ReverseRecrutement.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
