/*
 * Fetches the expedition list from the logistics endpoint, adding each filter as a query parameter
 * only when it is non-null. The body is read as text and passed to the success check, then parsed
 * to a JSON tree, normalized through JsonCodec and decoded as a list. Any exception while getting
 * the codec, parsing or decoding is rethrown wrapped in ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess as checkApiResponse
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

suspend fun fetchExpeditions(
    client: LogisticsRepository,
    villeDepart: String?,
    dateMin: String?,
    dateMax: String?,
    capaciteMin: Double?,
): List<ExpeditionLogistics> {
    val httpClient = client.httpClient
    val response = httpClient.get("/api/v1/logistics/expeditions") {
        // With all four filters null, none of these filter parameters is sent.
        if (villeDepart != null) parameter("ville_depart", villeDepart)
        if (dateMin != null) parameter("date_min", dateMin)
        if (dateMax != null) parameter("date_max", dateMax)
        if (capaciteMin != null) parameter("capacite_min", capaciteMin)
    }
    val body = response.bodyAsText()
    checkApiResponse(response, body)
    val json = try {
        JsonCodec.json
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        val normalized = JsonCodec.normalize(element, true)
        json.decodeFromJsonElement(ListSerializer(ExpeditionLogistics.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
