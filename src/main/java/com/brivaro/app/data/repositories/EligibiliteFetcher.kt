/*
 * Reads the credit eligibility with a GET through the finance client and decodes the logged body
 * into EligibiliteCredit.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import app.network.ApiException
import app.network.JsonCodec

suspend fun FinanceApiClient.fetchEligibilite(): EligibiliteCredit =
    httpClient.get("/api/v1/finance/eligibilite").let {
        // The body is read once as text, so the same string can be logged and then parsed.
        val body = it.bodyAsText()
        logResponse(it, body)
        val element = try {
            JsonCodec.json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            JsonCodec.json.decodeFromJsonElement(
                EligibiliteCredit.serializer(),
                JsonCodec.unwrap(element, true),
            )
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
