/*
 * Loads one parcel by id through the GET statement and decodes the unwrapped response into
 * ColisLogistics, wrapping parse or decode errors in ApiException.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/**
 * Récupère les détails d'un colis spécifique.
 * /api/v1/logistics/colis/{id} → ColisLogistics
 */
suspend fun LogisticsRepository.fetchColisCall(
    colisId: String
): ColisLogistics {
    // The id replaces the placeholder as plain text, so colisId "42" gives
    // "/api/v1/logistics/colis/42".
    val builder = requestBuilder("/api/v1/logistics/colis/{id}".replace("{id}", colisId))
    val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
    val text = response.bodyAsText()
    // The body is read as text before the check so that one string can be passed to it and then
    // reused for parsing.
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ColisLogistics.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
