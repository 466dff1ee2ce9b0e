/*
 * Posts the PIN as a JSON object to the pay endpoint of the given contribution id, reads the reply
 * as text, passes it to ensureSuccess, then normalizes and decodes it into a
 * PaiementContributionResult; invoking the object runs the call.
 */
package com.brivaro.app.data.finance

import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Pays one instalment of an activation from the wallet, confirmed by the account's PIN. */
internal class PayContributionCall(
    private val api: ApiClient,
    private val id: String,
    private val pin: String,
) {
    suspend operator fun invoke(): PaiementContributionResult {
        val response = api.client.post("/api/v1/finance/contributions/$id/payer") { setBody(buildJsonObject { put("pin", pin) }) }
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        // Any parse or decode failure is rethrown as ApiException, so callers handle one exception
        // type for a malformed reply.
        return try {
            JsonCodec.json.decodeFromJsonElement(PaiementContributionResult.serializer(), JsonCodec.normalize(JsonCodec.json.parseToJsonElement(text), true))
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
