/*
 * Fetches one page of mission providers with optional filters and a sort order, and decodes the
 * reply as a list of PrestataireMission.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun prestatairesMissionRequest(client: HttpClientWrapper, page: Int, categorieId: String?, region: String?, disponible: Boolean?, q: String?, sort: String?): List<PrestataireMission> {
    val response = client.httpClient.get("/api/v1/missions/prestataires") {
        // Only page is sent every time. Every other argument adds its query key only when it is
        // non-null, so region = null and q = "x" add just page and q.
        parameter("page", page)
        categorieId?.let { parameter("categorie_id", it) }
        region?.let { parameter("region", it) }
        // disponible is sent as the text "true" or "false", the same way the offers request sends
        // its booleans.
        disponible?.let { parameter("disponible", it.toString()) }
        q?.let { parameter("q", it) }
        sort?.let { parameter("sort", it) }
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(ListSerializer(PrestataireMission.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
