/*
 * Queries the diaspora agents endpoint by coordinates with a fixed search radius and decodes the
 * unwrapped reply into a list of AgentRetraitDiaspora.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun ClientHolder.fetchAgentsNearby(lat: Double, lng: Double): List<AgentRetraitDiaspora> {
    val response = client.get("/api/v1/diaspora/agents") {
        parameter("lat", lat)
        parameter("lng", lng)
        // The radius is always 10; for lat 5.3 and lng -4.0 the query becomes
        // lat=5.3&lng=-4.0&rayon_km=10.
        parameter("rayon_km", 10)
    }
    val body = response.bodyAsText()
    response.ensureSuccess(body)
    val json: Json
    val element: JsonElement
    // Parse errors become ApiException here; ensureSuccess above runs outside these try blocks, so
    // its errors are not wrapped by this function.
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(ListSerializer(AgentRetraitDiaspora.serializer()), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
