/*
 * Fetches the identity status with a GET, logs the body, and decodes it into IdentiteStatus.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun IdentiteApiClient.fetchIdentiteStatus(): IdentiteStatus =
    httpClient.get("/api/v1/identite/status").let {
        val body = it.bodyAsText()
        logResponse(it, body)
        val element = try {
            JsonCodec.json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.json.decodeFromJsonElement(
                IdentiteStatus.serializer(),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            // A body that parses as JSON but does not fit IdentiteStatus surfaces here as an
            // ApiException rather than a serialization exception.
            throw ApiException(e)
        }
    }
