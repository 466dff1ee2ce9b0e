/*
 * Fetches the applications for one property with a GET, reads the body text once, logs it, then
 * parses and decodes it into a list of CandidatureRecue.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.CandidatureRecue
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun ApiHttpClient.candidaturesBien(bienId: String): List<CandidatureRecue> {
    // No method is set, so Ktor sends a GET, and bienId goes into the path exactly as given.
    val response = client.request("/api/v1/immobilier/biens/$bienId/candidatures")
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
    // Parsing and decoding are wrapped separately, so both malformed JSON and a shape that is not
    // a list of CandidatureRecue reach callers as ApiException.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ListSerializer(CandidatureRecue.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
