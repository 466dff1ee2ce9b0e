/*
 * Posts a bridge simulation request for moving an amount from a source number to a destination
 * number. The reply is decoded into BridgeSimulationReponse using the same read, check, parse and
 * decode steps as the other fetchers in this package.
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

suspend fun ApiClientHolder2.fetchBridgeSimulation(sourceNumber: String, destNumber: String, amount: Long): BridgeSimulationReponse {
    val response = client.post("/api/v1/money/bridge/simuler") {
        setBody(buildJsonObject {
            put("numeroSource", sourceNumber)
            put("numeroDest", destNumber)
            // The Long amount is sent as a plain JSON number with no conversion or range check
            // here, so 5000 is sent as "montant": 5000.
            put("montant", amount)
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
        return json.decodeFromJsonElement(BridgeSimulationReponse.serializer(), element.transformIntToFloat(true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
