/*
 * Sends a deposit to one savings goal and returns the decoded DepotRetraitResultat. The body is
 * read as text and passed to ensureSuccess first. It is then parsed into a JSON tree, unwrapped by
 * JsonCodec.unwrap and decoded. A failure in parsing, or in unwrapping and decoding, is rethrown
 * as ApiException.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

suspend fun SavingsRepository.depositSavingsGoal(goalId: String, amount: Long, comment: String): DepotRetraitResultat {
    // The goal id goes into the path by plain text replacement, with no encoding applied here.
    val response = client.post("/api/v1/savings/goals/{id}/deposit".replace("{id}", goalId)) {
        setBody(DepotEpargneRequest(amount, comment))
    }
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json: Json
    val element: JsonElement
    try {
        json = JsonCodec.json
        element = json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    try {
        val data = JsonCodec.unwrap(element, true)
        return json.decodeFromJsonElement(DepotRetraitResultat.serializer(), data)
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
