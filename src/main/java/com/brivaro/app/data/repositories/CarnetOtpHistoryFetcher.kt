/*
 * Loads the carnet OTP access history with a GET request and turns the JSON reply into a list of
 * AccesCarnetHistorique. The body is read as text first so that ensureSuccess can inspect it
 * before any parsing.
 */
package com.brivaro.app.data.repositories

import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText
import kotlinx.serialization.builtins.ListSerializer
import app.network.ApiException
import app.network.ensureSuccess
import app.network.JsonCodec

class CarnetOtpHistoryFetcher(
    private val apiHolder: ApiClientHolderAlt
) {
    suspend fun fetch(): List<AccesCarnetHistorique> {
        val resp = apiHolder.httpClient.get("/api/v1/sante/carnet/otp-historique")
        val body = resp.bodyAsText()
        resp.ensureSuccess(body)
        val json = JsonCodec.json
        // Parse or decode failures are rethrown as ApiException, so callers catch only one
        // exception type for bad payloads.
        val element = try {
            json.parseToJsonElement(body)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val data = JsonCodec.unwrap(element, true)
            return json.decodeFromJsonElement(ListSerializer(AccesCarnetHistorique.serializer()), data)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
