/*
 * Fetches the diaspora statut and decodes it into a StatutDiaspora. The body text is read once,
 * passed with the response to ensureSuccess, then parsed, unwrapped and decoded.
 */
package com.brivaro.app.data.repositories

import app.actions.ComposeUtils
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpMethod
import app.network.ApiException
import app.network.ensureSuccess
import app.network.requestBuilder
import app.network.JsonCodec

class DiasporaStatusRequest(private val repository: ClientHolder) {
    suspend fun send(): StatutDiaspora {
        val httpClient = repository.httpClient
        val json = JsonCodec.JsonCodec
        val builder = requestBuilder("/api/v1/diaspora/statut")
        val response = ComposeUtils.getStatement(HttpMethod.Companion, builder, builder, httpClient).execute()
        val body = response.bodyAsText()
        response.ensureSuccess(body)
        try {
            // The parsed element goes through JsonCodec.unwrap with true before it is decoded into
            // StatutDiaspora.
            return json.decodeFromJsonElement(StatutDiaspora.serializer(), JsonCodec.unwrap(json.parseToJsonElement(body), true))
        } catch (exception: Exception) {
            // Only parse and decode failures are wrapped here; errors from execute or ensureSuccess
            // propagate unchanged.
            throw ApiException(exception)
        }
    }
}
