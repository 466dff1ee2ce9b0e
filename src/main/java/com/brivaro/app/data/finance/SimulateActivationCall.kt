/*
 * Posts a SimulationRequest built from the type, amount and duration in months, reads the reply as
 * text, passes it to ensureSuccess, then parses it, runs JsonCodec.normalize on it and decodes it
 * into a SimulationActivation.
 */
package com.brivaro.app.data.finance

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText

/** Simulates a financing ([SimulationRequest]): the margin, the total and the monthly instalment, nothing engaged. */
internal class SimulateActivationCall(
    private val api: ApiClient,
    private val type: String,
    private val montant: Long,
    private val dureeMois: Int,
) {
    suspend operator fun invoke(): SimulationActivation {
        val response = api.client.post("/api/v1/finance/simuler") { setBody(SimulationRequest(type, montant, dureeMois)) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        // Parsing and decoding sit in separate try blocks, but both rethrow any failure as
        // ApiException, so callers see the same exception type whichever step fails.
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        return try {
            json.decodeFromJsonElement(SimulationActivation.serializer(), JsonCodec.normalize(element, true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
