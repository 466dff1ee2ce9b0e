/*
 * Fetches the received applications from one endpoint with a GET and decodes the reply into a list
 * of CandidatureRecue, following the same read, log, parse and decode order as candidaturesBien.
 */
package app.immobilier.remote

import app.network.ApiException
import app.network.JsonCodec
import com.brivaro.app.data.immobilier.CandidatureRecue
import io.ktor.client.request.request
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

internal suspend fun ApiHttpClient.candidaturesRecues(): List<CandidatureRecue> {
    // This path takes no parameter and no method is set, so it is a plain GET.
    val response = client.request("/api/v1/immobilier/candidatures-recues")
    val text = response.bodyAsText()
    response.logged(text)
    val json = JsonCodec.json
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
