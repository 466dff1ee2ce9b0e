/*
 * Fetches the caller's talent profile through the same read, check, parse, normalize and decode
 * sequence as the other GET request classes, returning a TalentProfile.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import com.brivaro.app.data.atis.TalentProfile
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement

/** `GET /api/v1/atis/talent/me` — the caller's talent profile. */
class FetchTalentProfile(private val client: AtisClient) {
    suspend fun fetch(): TalentProfile {
        val response = client.httpClient.get("/api/v1/atis/talent/me")
        val text = response.bodyAsText()
        // This sits before parsing so the status is checked before the body is treated as a
        // profile.
        response.ensureSuccess(text)
        val element: JsonElement = try {
            JsonCodec.json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            val normalized = JsonCodec.normalize(element, true)
            // normalize runs inside the try, so its failures become ApiException too.
            JsonCodec.json.decodeFromJsonElement(TalentProfile.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
