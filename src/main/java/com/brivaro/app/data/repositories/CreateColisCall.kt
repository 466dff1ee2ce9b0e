/*
 * Sends a new parcel to the logistics colis endpoint and returns the server's ColisLogistics
 * record. A flat map of string fields becomes the request body, and the statement runs on the
 * repository's httpClient. The body text goes through the success check and is then parsed,
 * unwrapped and decoded. A parse or decode failure surfaces as an ApiException that carries the
 * original exception.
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
 * Crée un nouveau colis.
 * /api/v1/logistics/colis → ColisLogistics
 */
suspend fun LogisticsRepository.createColisCall(
    expeditionId: String,
    senderName: String,
    senderPhone: String,
    senderCity: String,
    recipientName: String,
    recipientPhone: String,
    recipientCity: String,
    weightKg: Double,
    description: String?,
    declaredValue: Long?,
    payer: String,
    photoUrl: String?
): ColisLogistics {
    val builder = requestBuilder("/api/v1/logistics/colis")
    // Every value is sent as a string: weightKg 2.5 becomes "2.5" and declaredValue 1500 becomes
    // "1500". A null description, declaredValue or photoUrl is sent as an empty string, not left
    // out.
    builder.setBody(mapOf(
        "expedition_id" to expeditionId,
        "expediteur_nom" to senderName,
        "expediteur_telephone" to senderPhone,
        "expediteur_ville" to senderCity,
        "destinataire_nom" to recipientName,
        "destinataire_telephone" to recipientPhone,
        "destinataire_ville" to recipientCity,
        "poids_kg" to weightKg.toString(),
        "description" to (description ?: ""),
        "valeur_declaree" to (declaredValue?.toString() ?: ""),
        "payeur" to payer,
        "photo_depot_url" to (photoUrl ?: "")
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
        json.decodeFromJsonElement(ColisLogistics.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
