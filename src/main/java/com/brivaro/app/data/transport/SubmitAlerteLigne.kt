/*
 * Submits a line alert by posting a CorpsAlerteLigne and decodes the created alert from the reply
 * as AlerteLigneCreee.
 */
package com.brivaro.app.data.transport

import com.brivaro.app.domain.transport.AlerteLigneCreee
import com.brivaro.app.domain.transport.CorpsAlerteLigne
import app.network.ApiException
import app.network.JsonCodec
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/**
 * `POST /api/v1/transport/interurbain/alertes-ligne` — soumission d'une alerte
 * de ligne.
 */
suspend fun HttpClientHolder.submitAlerteLigne(ligne: CorpsAlerteLigne): AlerteLigneCreee {
    val response = client.post("/api/v1/transport/interurbain/alertes-ligne") {
        // The object itself is handed to Ktor as the body, so how it is encoded depends on how the
        // client in HttpClientHolder is configured.
        setBody(ligne)
    }
    val body = response.bodyAsText()
    ensureSuccess(response, body)
    val json = JsonCodec.Json
    val element = try {
        json.parseToJsonElement(body)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        // Both failure paths keep the original exception as the cause of the ApiException they
        // throw.
        json.decodeFromJsonElement(AlerteLigneCreee.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
