/*
 * Fetches the user's offers and decodes the response body into a single MesOffresResponse object.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.MesOffresResponse
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** GET `/api/v1/immobilier/mes-offres` → offres de l'utilisateur. */
suspend fun fetchMesOffres(client: ImmobilierHttpClient): MesOffresResponse {
    val response = client.client.get("/api/v1/immobilier/mes-offres")
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    // These are declared outside the try so the decode step can use them; the compiler accepts
    // them as assigned because the catch always throws.
    val json: Json
    val element: JsonElement
    try {
        json = ApiJson.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
    try {
        // A failure in normalize or in decoding is wrapped too, so callers get one exception type
        // for any bad body.
        val normalized = ApiJson.normalize(element, true)
        return json.decodeFromJsonElement(MesOffresResponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
