/*
 * Requests the received-transfers endpoint with no query parameters and returns the result as a
 * list of TransfertDiaspora. As with the expedition fetch, the body text is checked before
 * parsing, then parsed, normalized and decoded with a list serializer. Each step's exception is
 * rewrapped as ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

suspend fun fetchTransfertsRecus(client: DiasporaRepository): List<TransfertDiaspora> {
    val httpClient = client.httpClient
    val response = httpClient.get("/api/v1/diaspora/transferts-recus")
    val body = response.bodyAsText()
    checkApiResponse(response, body)
    val json = try {
        JsonCodec.json
    } catch (e: Exception) {
        throw ApiException(e)
    }
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        val normalized = JsonCodec.normalize(element, true)
        json.decodeFromJsonElement(ListSerializer(TransfertDiaspora.serializer()), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
