package com.brivaro.app.data.finance

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class FetchDashboardCall(
    private val api: ApiClient,
) {
    suspend operator fun invoke(): DashboardFinance {
        val response = api.client.get("/api/v1/finance/dashboard")
        // The whole body is read as text once, so the same text goes to ensureSuccess and is then parsed;
        // failures become ApiException.
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(DashboardFinance.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
