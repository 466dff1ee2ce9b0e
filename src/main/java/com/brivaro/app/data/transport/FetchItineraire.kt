/*
 * Requests an interurban itinerary between two places, optionally from a departure time, and
 * decodes the reply into ItineraireInterurbain. The steps run in a fixed order: read the text,
 * call ensureSuccess, parse, unwrap, then decode, with any parse or decode error wrapped in
 * ApiException.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.ItineraireInterurbain
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText

/**
 * `GET /api/v1/transport/interurbain/itineraire`. L'heure de départ n'est
 * envoyée que si elle est renseignée.
 */
suspend fun HttpClientHolder.fetchItineraire(
    departure: String,
    arrival: String,
    departureTime: String?,
): ItineraireInterurbain {
    val response = client.get("/api/v1/transport/interurbain/itineraire") {
        parameter("depart", departure)
        parameter("arrivee", arrival)
        // A null, empty or whitespace-only time such as " " leaves out heureDepart entirely
        // instead of sending a blank value.
        if (!departureTime.isNullOrBlank()) parameter("heureDepart", departureTime)
    }
    val body = response.bodyAsText()
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ItineraireInterurbain.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
