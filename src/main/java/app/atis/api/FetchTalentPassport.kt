/*
 * Loads the signed-in talent's passport with a GET. It follows the same read, check, parse,
 * normalize and decode path as the other fetch calls in this package, and wraps failures as
 * ApiException.
 */
package app.atis.api

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.atis.TalentPassport
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.decodeFromJsonElement

/**
 * Charge le Passeport de compétences du talent connecté, ou null si la réponse n'en contient pas.
 * Appelle GET /api/v1/atis/talent/me/passport.
 */
class FetchTalentPassport internal constructor(private val client: AtisClient) {
    suspend operator fun invoke(): TalentPassport? {
        val response = client.httpClient.prepareRequest {
            url("/api/v1/atis/talent/me/passport")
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
            // The nullable target type lets a JSON null, after normalization, decode to null
            // instead of throwing, which is how the method returns null.
            json.decodeFromJsonElement<TalentPassport?>(JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
