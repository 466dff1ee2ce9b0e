/*
 * Lists the signed-in talent's skills through a GET. The response body is read as text, passed to
 * checkResponse, parsed, normalized and decoded into TalentSkill items.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.atis.TalentSkill
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Liste les compétences du talent connecté (GET /api/v1/atis/talent/me/skills).
 */
class FetchTalentSkills internal constructor(private val client: AtisClient) {
    suspend operator fun invoke(): List<TalentSkill> {
        val response = client.httpClient.prepareRequest {
            url("/api/v1/atis/talent/me/skills")
            method = HttpMethod.Get
        }.execute()
        val body = response.bodyAsText()
        checkResponse(response, body)
        val json = JsonCodec.json
        // Malformed JSON is caught here and rethrown as ApiException with the original exception
        // as its cause, so callers see ApiException rather than a serialization exception for bad
        // payloads.
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement<List<TalentSkill>>(JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
