/*
 * Triggers the prélèvement for one savings goal and returns the goal as the server reports it,
 * decoded from the unwrapped response. The statement is built with ComposeUtils.deleteStatement.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

/**
 * Déclenche le prélèvement d'un objectif d'épargne.
 * /api/v1/savings/goals/{id}/prelevement → ObjectifEpargne
 */
suspend fun ApiClient.savingsGoalWithdrawCall(
    goalId: String
): ObjectifEpargne {
    // goalId goes in the middle of the path, so "g1" gives "/api/v1/savings/goals/g1/prelevement".
    val builder = requestBuilder("/api/v1/savings/goals/{id}/prelevement".replace("{id}", goalId))
    val response = ComposeUtils.deleteStatement(HttpMethod.Companion, builder, builder, client).execute()
    val text = response.bodyAsText()
    response.ensureSuccess(text)
    val json = JsonCodec.json
    // Invalid JSON and a shape that doesn't fit ObjectifEpargne are both rethrown as ApiException,
    // which keeps the original exception as its cause.
    val element = try {
        json.parseToJsonElement(text)
    } catch (e: Exception) {
        throw ApiException(e)
    }
    return try {
        json.decodeFromJsonElement(ObjectifEpargne.serializer(), JsonCodec.unwrap(element, true))
    } catch (e: Exception) {
        throw ApiException(e)
    }
}
