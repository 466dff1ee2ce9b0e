/*
 * Downloads the list of PlanAbonnement values from /api/v1/plans with a GET that has no
 * parameters, checking the response and decoding it the same way as the sibling calls.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class PlansCall(
    private val repository: ApiRepository,
) {
    suspend operator fun invoke(): List<PlanAbonnement> {
        val response =
            repository.client.get("/api/v1/plans")
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // The top-level JSON must be an array. Each element is decoded with PlanAbonnement's
            // serializer after normalize, and an empty array yields an empty list.
            json.decodeFromJsonElement(ListSerializer(PlanAbonnement.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
