/*
 * Posts to one request's consent route, logs the reply, and decodes it into ConsentementRendu,
 * wrapping JSON errors in ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun IdentiteApiClient.fetchConsentement(id: String): ConsentementRendu =
    httpClient.post("/api/v1/identite/demandes/{id}/consentement".replace("{id}", id))
        .let {
            val body = it.bodyAsText()
            logResponse(it, body)
            val element = try {
                JsonCodec.json.parseToJsonElement(body)
            } catch (e: Exception) {
                throw ApiException(e)
            }
            try {
                JsonCodec.json.decodeFromJsonElement(
                    ConsentementRendu.serializer(),
                    JsonCodec.unwrap(element, true),
                )
            } catch (e: Exception) {
                throw ApiException(e)
            }
        }
