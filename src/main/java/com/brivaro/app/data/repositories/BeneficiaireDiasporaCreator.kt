/*
 * Creates a diaspora beneficiary by POSTing its fields, logs the raw reply, then parses and
 * decodes it into a BeneficiaireDiaspora. Any parse or decode failure becomes an ApiException.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun ClientHolder.createBeneficiaireDiaspora(
    nom: String,
    telephone: String,
    pays: String,
    relation: String?,
): BeneficiaireDiaspora =
    httpClient.post("/api/v1/diaspora/beneficiaires") {
        // A null relation is sent as an empty string, so the body map always holds four string
        // entries.
        setBody(mapOf("nom" to nom, "telephone" to telephone, "pays" to pays, "relation" to (relation ?: "")))
    }.let {
        val body = it.bodyAsText()
        logResponse(it, body)
        val element = try {
            JsonCodec.json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.json.decodeFromJsonElement(
                BeneficiaireDiaspora.serializer(),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
