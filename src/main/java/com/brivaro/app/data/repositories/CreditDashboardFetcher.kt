/*
 * Loads the finance dashboard with a GET and decodes it into a single CreditDashboard object.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import network.json
import network.transformIntToFloat

suspend fun FinanceApiClient.fetchCreditDashboard(): CreditDashboard {
    val response = client.get("/api/v1/finance/dashboard")
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        // Decoding runs on the tree returned by transformIntToFloat(true), not on the raw parsed
        // tree, so the CreditDashboard serializer only ever sees that transformed form.
        return json.decodeFromJsonElement(CreditDashboard.serializer(), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
