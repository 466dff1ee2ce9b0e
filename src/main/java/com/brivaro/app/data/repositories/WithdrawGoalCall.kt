/*
 * Withdraws an amount from one savings goal with a POST request and decodes the reply into
 * DepotRetraitResultat. The request body is a one-entry map keyed "amount". The response text goes
 * to ensureSuccess and is then parsed, normalized and decoded.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class WithdrawGoalCall(private val api: ApiClient, private val goalId: String, private val amount: Long) {
    suspend operator fun invoke(): DepotRetraitResultat {
        // goalId is put into the path as raw text, so goal "g1" posts to
        // /api/v1/savings/goals/g1/withdraw.
        val response = api.client.post("/api/v1/savings/goals/{id}/withdraw".replace("{id}", goalId)) {
            // amount is sent exactly as passed; this code does no sign or range check, so a zero
            // or negative value reaches the server unchanged.
            setBody(mapOf("amount" to amount))
        }
        val body: String = response.bodyAsText()
        response.ensureSuccess(body)
        // Parsing and decoding failures are both reported as ApiException
        val json: Json
        val element: JsonElement
        try {
            json = JsonCodec.json
            element = json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        // The same JsonCodec.json instance that parsed the body also decodes the result.
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(DepotRetraitResultat.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
