/*
 * Fetches the transactions of one savings goal with a GET request and decodes the reply into a
 * list of MouvementEpargne.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer

class FetchSavingsGoalTransactions(
    private val repository: ApiClient,
    private val goalId: String,
) {
    suspend operator fun invoke(): List<MouvementEpargne> {
        // goalId is pasted into the path as is, so goalId "g7" requests
        // /api/v1/savings/goals/g7/transactions.
        val response = repository.client.get("/api/v1/savings/goals/{id}/transactions".replace("{id}", goalId))
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        // The unwrapped element must decode as an array; any parse or decode exception is rethrown
        // as ApiException.
        return try {
            val element = JsonCodec.json.parseToJsonElement(body)
            JsonCodec.json.decodeFromJsonElement(
                ListSerializer(MouvementEpargne.serializer()),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) { throw ApiException(e) }
    }
}
