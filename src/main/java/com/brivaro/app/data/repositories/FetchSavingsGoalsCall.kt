/*
 * Fetches the list of savings goals through ApiClient's client with a GET and decodes the
 * unwrapped JSON as a list of ObjectifEpargne.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/**
 * Récupère les objectifs d'épargne.
 * /api/v1/savings/goals → List<ObjectifEpargne>
 */
suspend fun ApiClient.fetchSavingsGoalsCall(): List<ObjectifEpargne> {
    val builder = requestBuilder("/api/v1/savings/goals")
    val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // ListSerializer expects a JSON array after unwrapping. Any element that doesn't fit
        // ObjectifEpargne makes the whole call fail with ApiException instead of being skipped.
        json.decodeFromJsonElement(ListSerializer(ObjectifEpargne.serializer()), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
