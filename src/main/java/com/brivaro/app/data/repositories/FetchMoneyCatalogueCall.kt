/*
 * Fetches the money service catalogue with a GET and returns it as a list of ServiceOM. The list
 * is decoded from the normalized JSON tree after ensureSuccess has been given the raw body.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

suspend fun FetchMoneyCatalogueCall(repository: HttpClientHolder4): List<ServiceOM> {
    val client = repository.client
    val response = client.get("/api/v1/money/catalogue") { }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // ListSerializer needs the normalized element to be an array; any other shape makes
        // decoding throw, which is rethrown as ApiException.
        json.decodeFromJsonElement(ListSerializer(ServiceOM.serializer()), JsonCodec.normalize(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
