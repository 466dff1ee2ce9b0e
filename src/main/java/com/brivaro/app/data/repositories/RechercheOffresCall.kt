/*
 * Starts an offer request by POSTing the search text, optional budget bounds and optional
 * coordinates, then decodes the reply into DemandeOffreLancee. Because the class is itself a
 * suspend () -> DemandeOffreLancee, an instance can be handed to code that simply calls it with no
 * arguments.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class RechercheOffresCall(
    private val api: HttpClientConfig2,
    private val query: String,
    private val minBudget: Double?,
    private val maxBudget: Double?,
    private val latitude: Double? = null,
    private val longitude: Double? = null,
) : suspend () -> DemandeOffreLancee {
    override suspend operator fun invoke(): DemandeOffreLancee {
        val response = api.httpClient.post("/api/v1/sante/offres/demandes") {
            // The fields are passed positionally in constructor order. Null budgets or coordinates
            // are still placed into the request object rather than dropped.
            setBody(RechercheOffresRequete(query, minBudget, maxBudget, latitude, longitude))
        }
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(DemandeOffreLancee.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
