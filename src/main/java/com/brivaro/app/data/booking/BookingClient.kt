/*
 * Gives each booking endpoint a method that sends a GET or POST on the shared HttpClient, turns
 * the answer into a JsonElement through element(), and decodes it into the expected type. All of
 * this runs inside safeApiCall, so callers get an ApiResult rather than an exception.
 */
package com.brivaro.app.data.booking

import app.network.ApiResult
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.safeApiCall
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.jsonObject

/**
 * The booking calls (the paths the assistant's booking flow names; listing one's own bookings,
 * `GET /booking/reservations`, is the stand-in's: no file names it).
 */
class BookingClient(private val httpClient: HttpClient) {
    /**
     * The status is checked against the body before parsing, so an error answer never reaches the
     * JSON decoder; the element returned is the normalized one.
     */
    private suspend fun HttpResponse.element(): JsonElement {
        val text = bodyAsText()
        ensureSuccess(text)
        return JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true)
    }

    suspend fun ressources(type: String, id: String): ApiResult<RessourcesEtablissement> =
        safeApiCall { JsonCodec.json.decodeFromJsonElement(httpClient.get("/api/v1/booking/etablissements/$type/$id/ressources").element()) }

    /**
     * The slots sit under the key creneaux of an object: an answer that isn't an object, or that
     * lacks that key, throws inside safeApiCall.
     */
    suspend fun creneaux(ressourceId: String): ApiResult<List<CreneauBooking>> =
        safeApiCall { JsonCodec.json.decodeFromJsonElement(httpClient.get("/api/v1/booking/ressources/$ressourceId/creneaux").element().jsonObject.getValue("creneaux")) }

    suspend fun reserver(ressourceId: String, debut: String): ApiResult<ReservationCreee> = safeApiCall {
        JsonCodec.json.decodeFromJsonElement(httpClient.post("/api/v1/booking/reservations") { setBody(mapOf("ressource_id" to ressourceId, "debut" to debut)) }.element())
    }

    suspend fun mesReservations(): ApiResult<List<Reservation>> =
        safeApiCall { JsonCodec.json.decodeFromJsonElement(httpClient.get("/api/v1/booking/reservations").element()) }
}
