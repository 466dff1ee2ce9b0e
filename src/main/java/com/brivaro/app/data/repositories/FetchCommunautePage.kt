/*
 * Loads one page of the communaute path through an ApiClient2 and decodes the response body as a
 * JSON list of Communaute. The body text is read before ensureSuccess so that the call receives
 * it. Only after that call is the text parsed, normalized and decoded.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun fetchCommunautePage(
    communauteService: ApiClient2,
    page: Int
): List<Communaute> {
    val client = communauteService.httpClient
    val path = "/api/v1/communaute"
    val builder = requestBuilder(path)
    builder.parameter("page", page)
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
        return json.decodeFromJsonElement(ListSerializer(Communaute.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
