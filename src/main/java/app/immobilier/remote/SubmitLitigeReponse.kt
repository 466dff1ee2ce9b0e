/*
 * Sends a response to the dispute on a reservation and decodes the reply into a LitigeSejour.
 */
package app.immobilier.remote

import app.json.ApiJson
import app.json.ApiParseException
import app.network.ensureSuccess
import com.brivaro.app.data.immobilier.CorpsReponseLitige
import com.brivaro.app.data.immobilier.LitigeSejour
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * POST `/api/v1/immobilier/reservations/{reservationId}/litige/reponse` → envoie la réponse
 * [reponseLitige] au litige d'une réservation.
 */
suspend fun submitLitigeReponse(
    client: ImmobilierHttpClient,
    reservationId: String,
    reponseLitige: CorpsReponseLitige,
): LitigeSejour {
    val response = client.client.post("/api/v1/immobilier/reservations/$reservationId/litige/reponse") {
        // The CorpsReponseLitige built by the caller goes to setBody unchanged; this function does
        // no checking or trimming of its fields.
        setBody(reponseLitige)
    }
    val body = response.bodyAsText()
    // Reading the text before the check lets the same string feed both ensureSuccess and the
    // parse.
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
        // Any exception from normalize or from the LitigeSejour serializer becomes
        // ApiParseException, which keeps the original exception.
        return json.decodeFromJsonElement(LitigeSejour.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiParseException(e)
    }
}
