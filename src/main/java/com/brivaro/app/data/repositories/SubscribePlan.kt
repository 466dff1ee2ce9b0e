/*
 * Subscribes to a plan with a chosen option by posting a SouscriptionPlan, then decodes the
 * resulting AbonnementActif.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun PlanRepository.subscribePlan(
    planId: String,
    option: String
): AbonnementActif {
    return safeApiCall {
        val response = httpClient.post("/api/v1/plans/souscrire") {
            // The plan id and option are sent together as one SouscriptionPlan object in the body,
            // not as separate parameters.
            setBody(SouscriptionPlan(planId, option))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val element = try {
            JsonCodec.jsonFormat.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            // Unlike fetchActivePlan, this uses a non-null serializer. A JSON null reply therefore
            // fails in decoding and is rethrown as ApiException.
            JsonCodec.jsonFormat.decodeFromJsonElement(
                AbonnementActif.serializer(),
                JsonCodec.prepareElement(element, true)
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
