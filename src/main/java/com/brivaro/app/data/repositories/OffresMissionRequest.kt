/*
 * Fetches one page of mission offers filtered by status and optional criteria, and decodes the
 * reply as a list of OffreMission.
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

suspend fun offresMissionRequest(client: HttpClientWrapper, statut: String, page: Int, categorieId: String?, type: String?, region: String?, remote: Boolean?, urgent: Boolean?, q: String?): List<OffreMission> {
    val response = client.httpClient.get("/api/v1/missions/offres") {
        // statut and page are always sent. Each nullable filter below adds its query key only when
        // it is non-null, so passing null drops that filter instead of sending an empty value.
        parameter("statut", statut)
        parameter("page", page)
        categorieId?.let { parameter("categorie_id", it) }
        type?.let { parameter("type", it) }
        region?.let { parameter("region", it) }
        // Booleans are sent as the text "true" or "false", so remote = true adds remote=true.
        remote?.let { parameter("remote", it.toString()) }
        urgent?.let { parameter("urgent", it.toString()) }
        q?.let { parameter("q", it) }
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
        // The normalized reply is decoded with ListSerializer, so a reply that does not decode as
        // an array of OffreMission ends in an ApiException.
        return json.decodeFromJsonElement(ListSerializer(OffreMission.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
