/*
 * Fetches the finance activations with a GET and decodes them into a list of Credit. The body is
 * read once as text, checked, parsed to a JSON tree, transformed and then decoded.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import network.json
import network.transformIntToFloat

suspend fun FinanceApiClient.fetchActivations(): List<Credit> {
    val response = client.get("/api/v1/finance/activations")
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // A top-level JSON array is expected. An empty array gives an empty list, while an object
        // or null body fails decoding and becomes ApiException.
        return json.decodeFromJsonElement(ListSerializer(Credit.serializer()), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
