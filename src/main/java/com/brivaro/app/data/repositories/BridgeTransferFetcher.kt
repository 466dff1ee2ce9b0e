/*
 * Posts a bridge transfer from a source number to a destination number and decodes the reply into
 * BridgeTransfertReponse. The body carries the same three fields as the simulation request, plus
 * an optional reason.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import app.network.ApiException
import app.network.ensureSuccess
import network.json
import network.transformIntToFloat

suspend fun ApiClientHolder2.fetchBridgeTransfer(sourceNumber: String, destNumber: String, amount: Long, reason: String?): BridgeTransfertReponse {
    val response = client.post("/api/v1/money/bridge/transfert") {
        setBody(buildJsonObject {
            put("numeroSource", sourceNumber)
            put("numeroDest", destNumber)
            put("montant", amount)
            // The motif key is left out when the reason is null, empty or only whitespace, so "  "
            // sends no motif. Any other reason is sent exactly as given, without trimming.
            if (!reason.isNullOrBlank()) {
                put("motif", reason)
            }
        })
    }
    val resBody = response.bodyAsText()
    response.ensureSuccess(resBody)
    // Parse and decode failures are both reported as ApiException
    val element = try {
        json.parseToJsonElement(resBody)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        return json.decodeFromJsonElement(BridgeTransfertReponse.serializer(), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
