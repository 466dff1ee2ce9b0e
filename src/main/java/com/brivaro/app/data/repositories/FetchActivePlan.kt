/*
 * Fetches the active plan from the plans endpoint and decodes it, allowing the reply to be JSON
 * null.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.nullable
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun PlanRepository.fetchActivePlan(): AbonnementActif? {
    return safeApiCall {
        val response = httpClient.get("/api/v1/plans/actif")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.jsonFormat.decodeFromJsonElement(
                AbonnementActif.serializer().nullable,
                JsonCodec.prepareElement(element, true)
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
