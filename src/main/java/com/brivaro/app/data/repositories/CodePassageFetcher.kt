/*
 * Asks the identity service for a passage code with a POST that has no body, logs the reply text,
 * and decodes it into CodePassage.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun IdentiteApiClient.fetchCodePassage(): CodePassage =
    httpClient.post("/api/v1/identite/verification/passage").let {
        val body = it.bodyAsText()
        logResponse(it, body)
        // Parsing and decoding sit in separate try blocks, but both wrap their failure in
        // ApiException.
        val element = try {
            JsonCodec.json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.json.decodeFromJsonElement(
                CodePassage.serializer(),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
