/*
 * Fetches the parrainage code with a GET on the ParrainageApi client and decodes the reply into
 * one CodeParrainage. The text is checked by ensureSuccess, then parsed, normalized by JsonCodec
 * and decoded.
 */
package com.brivaro.app.data.repositories

import app.network.ApiException
import app.network.JsonCodec
import app.network.ensureSuccess
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsText

/** GET /api/v1/parrainage/code */
internal class ParrainageCodeCall(private val holder: ParrainageApi) {
    suspend operator fun invoke(): CodeParrainage {
        val response = holder.client.get("/api/v1/parrainage/code")
        val text = response.bodyAsText()
        response.ensureSuccess(text)
        val json = JsonCodec.json
        val element = try {
            // Parse failures here and normalize or decode failures below both surface as
            // ApiException, so callers handle one exception type after ensureSuccess.
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            throw ApiException(e)
        }
        try {
            val normalized = JsonCodec.normalize(element, true)
            return json.decodeFromJsonElement(CodeParrainage.serializer(), normalized)
        } catch (e: Exception) {
            throw ApiException(e)
        }
    }
}
