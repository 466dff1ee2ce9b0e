/*
 * Fetches the caller's prescriptions list with a GET and turns it into OrdonnanceSante values
 * through the same read, ensureSuccess, parse, transform and decode order.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class FetchOrdonnancesSuspend(private val api: HttpClientConfig2) {
    suspend fun fetch(): List<OrdonnanceSante> {
        val response = api.httpClient.get("/api/v1/sante/mes-ordonnances")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Parse and decode failures are both reported as ApiException
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val transformed = JsonCodec.transformElement(element, true)
            // If the transformed tree is not a JSON array, or an item lacks a field the serializer
            // requires, the decode throws and the catch below rethrows it as ApiException.
            return json.decodeFromJsonElement(ListSerializer(OrdonnanceSante.serializer()), transformed)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
