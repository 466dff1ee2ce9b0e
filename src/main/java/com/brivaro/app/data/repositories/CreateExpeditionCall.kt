/*
 * Publishes a parcel trip offer and returns the decoded ExpeditionLogistics. It takes the same
 * path as the colis call: a string-map body, execute, a success check on the body text, then
 * parse, unwrap and decode, with each failure wrapped in ApiException.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/**
 * Crée une annonce de voyage colis.
 * /api/v1/logistics/expeditions → ExpeditionLogistics
 */
suspend fun LogisticsRepository.createExpeditionCall(
    departureCity: String,
    departureDate: String,
    estimatedArrivalDate: String?,
    capacityKg: Double,
    pricePerKg: Long,
    description: String?
): ExpeditionLogistics {
    val builder = requestBuilder("/api/v1/logistics/expeditions")
    // Numbers are turned into strings, so capacityKg 20.0 is sent as "20.0" and pricePerKg 500 as
    // "500". A missing arrival date or description is sent as an empty string.
    builder.setBody(mapOf(
        "ville_depart" to departureCity,
        "date_depart" to departureDate,
        "date_arrivee_estimee" to (estimatedArrivalDate ?: ""),
        "capacite_kg" to capacityKg.toString(),
        "prix_par_kg" to pricePerKg.toString(),
        "description" to (description ?: "")
    ))
    val response = ComposeUtils.postStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ExpeditionLogistics.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
