/*
 * Fetches the skills-demand list with a GET and decodes it into a list of CompetenceDemandee. The
 * body is read as text before checkResponse sees it. It is then parsed to a JSON element and
 * normalized before decoding, and parse and decode errors both become ApiException.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.atis.CompetenceDemandee
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.decodeFromJsonElement

/** GET /api/v1/atis/analytics/skills-demand — les compétences demandées. */
class FetchSkillsDemand internal constructor(private val client: AtisClient) {
    suspend operator fun invoke(): List<CompetenceDemandee> {
        val response = client.httpClient.prepareRequest {
            url("/api/v1/atis/analytics/skills-demand")
            method = HttpMethod.Get
        }.execute()
        val body = response.bodyAsText()
        checkResponse(response, body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // A reply that is not a JSON array after normalization fails to decode here and is
            // wrapped as well.
            json.decodeFromJsonElement<List<CompetenceDemandee>>(JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
