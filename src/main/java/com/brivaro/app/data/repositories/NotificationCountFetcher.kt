/*
 * Gets the unread notification count through the repository's client and decodes the logged reply
 * into NonLuesResponse.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun NotificationsRepository.fetchNonLuesCount(): NonLuesResponse =
    client.get("/api/v1/notifications/count").let {
        val body = it.bodyAsText()
        logResponse(it, body)
        // An empty or non-JSON body fails here, before decoding, and is rethrown as an
        // ApiException that wraps the parse error.
        val element = try {
            JsonCodec.json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.json.decodeFromJsonElement(
                NonLuesResponse.serializer(),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
