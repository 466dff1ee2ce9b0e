/*
 * Retrieves the list of Pass entries from the mes-passes endpoint with a GET that has no
 * parameters, then decodes the array into a List<Pass>.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import com.brivaro.app.domain.evenement.Pass
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

internal class MesPassesCall(
    private val repository: HttpClientProvider,
) {
    suspend operator fun invoke(): List<Pass> {
        val response =
            repository.httpClient.get("/api/v1/evenements/mes-passes")
        // The whole body is read as text first, so ensureSuccess gets it and the same string is
        // parsed next.
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            // Any JSON value that is not an array of Pass objects fails at this step and is also
            // wrapped in ApiException.
            json.decodeFromJsonElement(ListSerializer(Pass.serializer()), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
