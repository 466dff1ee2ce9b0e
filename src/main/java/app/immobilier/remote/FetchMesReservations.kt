/*
 * Fetches the user's reservations into a MesReservationsResponse, following the same path as the
 * other fetchers here: read the text, check the status, parse, normalize, then decode.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.MesReservationsResponse
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/** GET `/api/v1/immobilier/mes-reservations` → réservations de l'utilisateur. */
suspend fun fetchMesReservations(client: ImmobilierHttpClient): MesReservationsResponse {
    val response = client.client.get("/api/v1/immobilier/mes-reservations")
    val body = response.bodyAsText()
    // Reading the text first lets the same string serve both this check and the parse below.
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    try {
        json = ApiJson.json
        // Malformed JSON text surfaces as ApiParseException, with the original exception passed to
        // it.
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
    try {
        val normalized = ApiJson.normalize(element, true)
        return json.decodeFromJsonElement(MesReservationsResponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
