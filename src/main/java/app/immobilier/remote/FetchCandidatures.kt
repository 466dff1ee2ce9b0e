/*
 * Fetches the current user's rental applications and decodes them into a list of
 * CandidatureLocation, turning any failure to parse or decode the body into ApiParseException.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CandidatureLocation
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** GET `/api/v1/immobilier/mes-candidatures` → liste des candidatures. */
suspend fun fetchCandidatures(client: ImmobilierHttpClient): List<CandidatureLocation> {
    val response = client.client.get("/api/v1/immobilier/mes-candidatures")
    val body = response.bodyAsText()
    // The body is read first so it can be handed to ensureSuccess; errors from the request or from
    // this check are not wrapped.
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = ApiJson.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
    try {
        val normalized = ApiJson.normalize(element, true)
        // ListSerializer decodes only a JSON array, so the normalized element must be one, and an
        // empty array yields an empty list.
        return json.decodeFromJsonElement(ListSerializer(CandidatureLocation.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
