/*
 * Republishes a property by sending a POST with no body and decodes the response into a
 * PublicationRepubliee.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.PublicationRepubliee
import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * POST `/api/v1/immobilier/biens/{bienId}/republier` → republie un bien. Sans corps.
 */
suspend fun republierBien(client: ImmobilierHttpClient, bienId: String): PublicationRepubliee {
    val response = client.client.post("/api/v1/immobilier/biens/$bienId/republier")
    val body = response.bodyAsText()
    // Exceptions from the call and from ensureSuccess propagate unchanged; only the two try blocks
    // below wrap errors in ApiParseException.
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
        // Normalization and decoding share one catch, so a failure in either gives
        // ApiParseException.
        val normalized = ApiJson.normalize(element, true)
        return json.decodeFromJsonElement(PublicationRepubliee.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
