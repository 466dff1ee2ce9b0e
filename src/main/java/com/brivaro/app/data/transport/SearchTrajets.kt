/*
 * Searches interurban trips by departure, arrival, optional date and seat count, and returns the
 * matching trips as a List<TrajetInterurbain>.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.TrajetInterurbain
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

/**
 * `GET /api/v1/transport/interurbain/recherche`. La date n'est envoyée que si
 * elle est renseignée.
 */
suspend fun HttpClientHolder.searchTrajets(
    departure: String?,
    arrival: String?,
    date: String?,
    places: Int,
): List<TrajetInterurbain> {
    val response = client.get("/api/v1/transport/interurbain/recherche") {
        // Ktor's parameter skips null values, so a null departure or arrival is left out, but an
        // empty string is still sent as depart with no value.
        parameter("depart", departure)
        parameter("arrivee", arrival)
        // Only the date gets a blank check; for example date = "" sends no date at all.
        if (!date.isNullOrBlank()) parameter("date", date)
        // places is always sent; for example places = 2 adds places=2 to the query.
        parameter("places", places)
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
        json.decodeFromJsonElement(ListSerializer(TrajetInterurbain.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
