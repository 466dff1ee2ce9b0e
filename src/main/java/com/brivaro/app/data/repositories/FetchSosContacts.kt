/*
 * Requests the SOS contacts endpoint and decodes the body into a single ContactsUrgenceReponse
 * object rather than a list. It follows the same steps as the other fetchers: it builds a JSON
 * tree, normalizes it with JsonCodec using the flag true, then deserializes it. Failures in those
 * steps become ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

suspend fun fetchSosContacts(client: SosRepository): ContactsUrgenceReponse {
    val httpClient = client.httpClient
    val response = httpClient.get("/api/v1/sos/contacts")
    val body = response.bodyAsText()
    // The response and its text go through ensureSuccess before any JSON parsing is attempted.
    response.ensureSuccess(body)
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
        json.decodeFromJsonElement(ContactsUrgenceReponse.serializer(), normalized)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
