/*
 * Fetches the money service's pass-internet catalogue for one zone and decodes it into a
 * PassInternetOmReponse. The zone goes out as a query parameter. The response text goes to
 * ensureSuccess before any JSON work, and after that it is parsed, normalized and decoded.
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

suspend fun fetchPassInternet(
    moneyService: HttpClientWrapper2,
    zone: String
): PassInternetOmReponse {
    val client = moneyService.httpClient
    val path = "/api/v1/money/catalogue/pass-internet"
    val builder = requestBuilder(path)
    // zone is passed unchanged as the query value, and this function neither trims nor validates
    // it.
    builder.parameter("zone", zone)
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
        return json.decodeFromJsonElement(PassInternetOmReponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
