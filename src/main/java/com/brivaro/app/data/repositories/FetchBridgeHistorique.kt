/*
 * Requests the money service's bridge historique path with a result limit and turns the response
 * into a BridgeHistoriqueReponse. The request is built and executed, and its body is read as text
 * and passed to ensureSuccess. Only then is the JSON parsed, normalized and decoded, in that
 * order.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.request.parameter
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun fetchBridgeHistorique(
    moneyService: HttpClientWrapper2,
    limit: Int
): BridgeHistoriqueReponse {
    val client = moneyService.httpClient
    val path = "/api/v1/money/bridge/historique"
    val builder = requestBuilder(path)
    // limit is sent as a query parameter exactly as given, and this function does not check its
    // range.
    builder.parameter("limit", limit)
    val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    // Any parsing or decoding failure is reported as an ApiException
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val normalized = JsonCodec.normalize(element, true)
        return json.decodeFromJsonElement(BridgeHistoriqueReponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
