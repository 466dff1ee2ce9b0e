/*
 * Reads the identite compteurs path and returns the body as a list of CompteurKyc. No query
 * parameters are added. The steps run in this order: build, execute, read the text, call
 * ensureSuccess, parse, normalize and decode.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import app.network.requestBuilder
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun fetchIdentiteCompteurs(
    identiteService: HttpClientWrapper
): List<CompteurKyc> {
    val client = identiteService.httpClient
    val path = "/api/v1/identite/compteurs"
    val builder = requestBuilder(path)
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
        // A body of [] decodes to an empty list, while a JSON object where an array is expected
        // fails here and surfaces as ApiException.
        return json.decodeFromJsonElement(ListSerializer(CompteurKyc.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
