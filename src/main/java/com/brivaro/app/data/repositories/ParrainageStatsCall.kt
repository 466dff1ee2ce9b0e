/*
 * Fetches parrainage statistics with a GET on the ParrainageApi client and decodes them into a
 * single StatistiquesCode object, following the same read, ensureSuccess, parse, normalize and
 * decode order as the other calls.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** GET /api/v1/parrainage/statistiques */
internal class ParrainageStatsCall(private val holder: ParrainageApi) {
    suspend operator fun invoke(): StatistiquesCode {
        val response = holder.client.get("/api/v1/parrainage/statistiques")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            // The reply must be one object that fits StatistiquesCode; an array or any other
            // mismatch fails decoding and is rethrown as ApiException.
            return json.decodeFromJsonElement(StatistiquesCode.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
